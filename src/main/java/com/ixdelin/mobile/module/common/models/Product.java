/*
 * A product as Gson parses it; absent fields keep their defaults.
 */
package com.ixdelin.mobile.module.common.models;

public class Product {
    private int id;
    private String name;
    private String typeId;
    private double price;

    public String getName() {
        return name;
    }
}
