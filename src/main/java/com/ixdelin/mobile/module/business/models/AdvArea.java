/*
 * An advertising area: the server's banner entries, plus the style set from the shop's adv block.
 */
package com.ixdelin.mobile.module.business.models;

import java.util.List;

public class AdvArea extends Area {
    private List<Item> banners;
    private int advStyle;

    public List<Item> getBanners() {
        return banners;
    }

    public void setAdvStyle(int advStyle) {
        this.advStyle = advStyle;
    }
}
