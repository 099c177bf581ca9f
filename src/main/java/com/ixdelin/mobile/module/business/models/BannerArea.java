/*
 * A banner area: its banner entries from the server, plus the style set from the shop's banner
 * block.
 */
package com.ixdelin.mobile.module.business.models;

import java.util.List;

public class BannerArea extends Area {
    private List<Item> banners;
    private int bannerStyle;

    public List<Item> getBanners() {
        return banners;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }
}
