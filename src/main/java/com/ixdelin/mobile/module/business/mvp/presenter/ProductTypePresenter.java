/*
 * Loads a shop's product types with a single request and passes the MaxResponse to the view. On
 * failure it shows and logs an error, then notifies the view through onRequestFailed.
 */
package com.ixdelin.mobile.module.business.mvp.presenter;

import com.ixdelin.mobile.module.business.api.BusinessApi;
import com.ixdelin.mobile.module.business.mvp.ProductTypeContract;
import com.ixdelin.mobile.module.common.api.ApiErrorParser;
import com.ixdelin.mobile.module.common.models.ErrorBody;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.ProductType;
import com.ixdelin.mobile.module.common.mvp.presenter.BasePresenter;
import com.ixdelin.mobile.module.common.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

public class ProductTypePresenter extends BasePresenter<ProductTypeContract.ProductTypeView> {

    public void loadProductTypes(String shopId, String name) {
        // The service is always called with the fixed arguments 0 and 1000 rather than values from
        // the caller.
        addSubscription(BusinessApi.getService().getProductTypes(shopId, 0, 1000)
                .compose(BusinessApi.applySchedulers())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted item is cast to MaxResponse<ProductType> and forwarded
                        // without checks.
                        handleResult((MaxResponse<ProductType>) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(MaxResponse<ProductType> productTypeMaxResponse) {
                        view.showProductTypes(productTypeMaxResponse);
                    }

                    @Override
                    public void onError(Throwable paramThrowable) {
                        ErrorBody body = ApiErrorParser.parse(paramThrowable);
                        if (body != null) {
                            view.showError("出错了！" + body.getErrorMessage());
                        } else {
                            view.showError("出错了！" + paramThrowable.getMessage());
                        }
                        LogUtil.error(paramThrowable.getMessage());
                        // onRequestFailed is called only on this error path, after the message is
                        // shown and logged; a successful response never triggers it.
                        view.onRequestFailed();
                    }
                }));
    }
}
