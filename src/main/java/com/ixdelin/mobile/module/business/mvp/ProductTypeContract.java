/*
 * Declares the view callbacks for product types: one receives the MaxResponse of types, the other
 * signals that the request failed.
 */
package com.ixdelin.mobile.module.business.mvp;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.ProductType;
import com.ixdelin.mobile.module.common.mvp.view.BaseView;

public interface ProductTypeContract {
    interface ProductTypeView extends BaseView {
        void showProductTypes(MaxResponse<ProductType> productTypeMaxResponse);

        void onRequestFailed();
    }
}
