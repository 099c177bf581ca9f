/*
 * A quick menu area: its entries, plus quickMenuSingleMax, set from the quick block's settings.
 */
package com.ixdelin.mobile.module.business.models;

import java.util.List;

public class QuickArea extends Area {
    private List<Item> quicks;
    private int quickMenuSingleMax;

    public List<Item> getQuicks() {
        return quicks;
    }

    public void setQuickMenuSingleMax(int quickMenuSingleMax) {
        this.quickMenuSingleMax = quickMenuSingleMax;
    }
}
