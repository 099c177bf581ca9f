/*
 * A shop home page product area. The server nests each product as items[i].mallProduct; the home
 * page test expects products to hold those same Product objects in the same order, and showType to
 * carry the block's productStyle.
 */
package com.ixdelin.mobile.module.business.models;

import com.ixdelin.mobile.module.common.models.Product;

import java.util.List;

public class ShopProductArea extends Area {
    /**
     * The list as the server sends it; the shop page drops an area whose items are empty or
     * missing.
     */
    public List<ItemsBean> items;
    private String brandImg;
    private String moreBtnImg;
    private String moreBtnText;
    private int moreBtnType;
    private int productStyle;
    /**
     * Holds the block's productStyle value, 3 in the home page test, not a value taken from the
     * area JSON.
     */
    private int showType;
    private List<Product> products;

    public static class ItemsBean {
        public Product mallProduct;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public void setMoreBtnImg(String moreBtnImg) {
        this.moreBtnImg = moreBtnImg;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public void setMoreBtnType(int moreBtnType) {
        this.moreBtnType = moreBtnType;
    }

    public void setProductStyle(int productStyle) {
        this.productStyle = productStyle;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
