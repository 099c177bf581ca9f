/*
 * A product type whose fields only Gson sets, by reflection.
 */
package com.ixdelin.mobile.module.common.models;

public class ProductType {
    private String id;
    private String name;
}
