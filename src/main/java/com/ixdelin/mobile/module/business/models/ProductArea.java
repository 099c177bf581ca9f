/*
 * The one recommend-area type shared by the newProduct, hotProduct and recommendProduct kinds.
 */
package com.ixdelin.mobile.module.business.models;

import com.ixdelin.mobile.module.common.models.Product;

import java.util.List;

public class ProductArea extends Area {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
