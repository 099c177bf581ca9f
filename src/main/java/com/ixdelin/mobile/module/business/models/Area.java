package com.ixdelin.mobile.module.business.models;

/**
 * Base of every area of a shop page, parsed from the server's area JSON. recommendArea names its
 * kind; the rest is the style of its matching block, set by the presenters. The header fields
 * serve the areas that have a header (products, brands, venue).
 */
public class Area {
    public int headType;
    public String headImg;
    public String titleColor;
    private String titleName;
    private String recommendArea;
    private int separateHeight;
    private ShopManagement.BlocksBean shopBlockes;

    /** An entry of an area's list: a banner, a quick menu entry, a venue. */
    public static class Item {
        public String name;
        public String img;
        public String link;
    }

    public String getRecommendArea() {
        return recommendArea;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setSeparateHeight(int separateHeight) {
        this.separateHeight = separateHeight;
    }

    public void setShopBlockes(ShopManagement.BlocksBean shopBlockes) {
        this.shopBlockes = shopBlockes;
    }
}
