/*
 * Declares the view callback that receives a list of Area objects for display.
 */
package com.ixdelin.mobile.module.business.mvp;

import com.ixdelin.mobile.module.business.models.Area;
import com.ixdelin.mobile.module.common.mvp.view.BaseView;

import java.util.List;

public interface AreaContract {
    interface AreaView extends BaseView {

        void showAreas(List<Area> areas);
    }
}
