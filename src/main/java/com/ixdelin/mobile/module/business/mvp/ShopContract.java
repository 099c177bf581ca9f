/*
 * Declares the view callbacks used when loading a shop: one for its management data, one for its
 * parsed areas.
 */
package com.ixdelin.mobile.module.business.mvp;

import com.ixdelin.mobile.module.business.models.Area;
import com.ixdelin.mobile.module.business.models.ShopManagement;
import com.ixdelin.mobile.module.common.mvp.view.BaseView;

import java.util.List;

public interface ShopContract {
    interface ShopView extends BaseView {
        void showShop(ShopManagement shop);
        void showAreas(List<Area> areas);
    }
}
