/*
 * A brand in a brand area. The server wraps each product in storeLabelsAreaItemResultList; the
 * brand test expects those products, unwrapped, in products.
 */
package com.ixdelin.mobile.module.business.models;

import com.ixdelin.mobile.module.common.models.Product;

import java.util.List;

public class Brand {
    public List<LabelsItemBean> storeLabelsAreaItemResultList;
    private String name;
    private List<Product> products;

    public static class LabelsItemBean {
        public Product mallProduct;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
