/*
 * Keeps one instance, made when the class loads, that holds the last ShopManagement loaded, plus
 * two static lookups from an area's recommendArea key to an item type. getShopItemType knows only
 * the six home page kinds and getAreaItemType only the four recommend-area kinds, so each returns
 * 0 for the other's keys. The lookups are static and need no instance.
 */
package com.ixdelin.mobile.module.business.utils;

import com.ixdelin.mobile.module.business.models.ShopManagement;

/**
 * Holds the last shop settings loaded, and maps an area's recommendArea key to its item type:
 * 1 to 6 for the shop home page, 7 to 10 for the recommend areas, 0 for any other key.
 */
public class ShopCache {
    public static final int ITEM_TYPE_BANNER = 1;
    public static final int ITEM_TYPE_QUICK_AREA = 2;
    public static final int ITEM_TYPE_ADV_AREA = 3;
    public static final int ITEM_TYPE_PRODUCT = 4;
    public static final int ITEM_TYPE_BRAND = 5;
    public static final int ITEM_TYPE_VENUE = 6;
    public static final int ITEM_TYPE_PANIC_PERIOD = 7;
    public static final int ITEM_TYPE_NEW_PRODUCT = 8;
    public static final int ITEM_TYPE_HOT_PRODUCT = 9;
    public static final int ITEM_TYPE_RECOMMEND_PRODUCT = 10;

    private static final ShopCache INSTANCE = new ShopCache();

    /**
     * Null until something sets it; the tests expect a load whose response has blocks to replace
     * it and one without blocks to leave it.
     */
    private ShopManagement shopManagement;

    public static ShopCache getInstance() {
        return INSTANCE;
    }

    public ShopManagement getShopManagement() {
        return shopManagement;
    }

    public void setShopManagement(ShopManagement shopManagement) {
        this.shopManagement = shopManagement;
    }

    /**
     * A String switch compares with equals, so keys are case-sensitive, and a null key throws
     * NullPointerException. A recommend-area key maps to nothing here:
     * getShopItemType("panicPeriod") returns 0.
     */
    public static int getShopItemType(String recommendArea) {
        switch (recommendArea) {
            case "banner":
                return ITEM_TYPE_BANNER;
            case "quick":
                return ITEM_TYPE_QUICK_AREA;
            case "adv":
                return ITEM_TYPE_ADV_AREA;
            case "product":
                return ITEM_TYPE_PRODUCT;
            case "brand":
                return ITEM_TYPE_BRAND;
            case "venue":
                return ITEM_TYPE_VENUE;
            default:
                // 0 stands for no item type; the empty-area test expects such areas, such as video
                // or panicPeriod on the shop page, to be dropped.
                return 0;
        }
    }

    /**
     * The same rules apply to the recommend areas: getAreaItemType("banner") returns 0, so a
     * banner in that list is dropped, as the test expects.
     */
    public static int getAreaItemType(String recommendArea) {
        switch (recommendArea) {
            case "panicPeriod":
                return ITEM_TYPE_PANIC_PERIOD;
            case "newProduct":
                return ITEM_TYPE_NEW_PRODUCT;
            case "hotProduct":
                return ITEM_TYPE_HOT_PRODUCT;
            case "recommendProduct":
                return ITEM_TYPE_RECOMMEND_PRODUCT;
            default:
                return 0;
        }
    }
}
