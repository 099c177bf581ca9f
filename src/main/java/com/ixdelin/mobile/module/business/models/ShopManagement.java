/*
 * Parsed by Gson from the management endpoint and kept in ShopCache. Each block is matched to an
 * area by recommendArea, and the area takes its style from the block's settings.
 */
package com.ixdelin.mobile.module.business.models;

import java.util.List;

/** A shop's home page settings: one block for each area kind, with its style. */
public class ShopManagement {
    /**
     * Null when the response has no blocks key; the test then expects showShop to be skipped and
     * the areas to be styled from the cached shop.
     */
    public List<BlocksBean> blocks;

    public static class BlocksBean {
        public String recommendArea;
        public SettingsResultBean settingsResult;
    }

    /**
     * Numbers absent from the JSON stay 0 and strings stay null, so an area can take a default
     * from a block that omits a setting.
     */
    public static class SettingsResultBean {
        public int bannerStyle;
        public int separateHeight;
        public int quickMenuSingleMax;
        public int advStyle;
        public int headType;
        public int moreBtnType;
        public int productStyle;
        public int labelsStyle;
        public int conferenceHallStyle;
        public int lineNumber;
        public String brandImg;
        public String headImg;
        public String moreBtnImg;
        public String moreBtnText;
        public String titleColor;
        public String titleName;
    }
}
