/*
 * Declares the view callback that receives a product page, wrapped in MaxResponse, in addition to
 * BaseView's methods.
 */
package com.ixdelin.mobile.module.business.mvp;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.Product;
import com.ixdelin.mobile.module.common.mvp.view.BaseView;

public interface ProductContract {
    interface ProductView extends BaseView {
        void showProducts(MaxResponse<Product> productMaxResponse);
    }
}
