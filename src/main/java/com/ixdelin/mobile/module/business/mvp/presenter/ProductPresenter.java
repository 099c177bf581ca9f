/*
 * Loads one page of a shop's products and hands the MaxResponse to the view, or shows and logs an
 * error message if the request fails.
 */
package com.ixdelin.mobile.module.business.mvp.presenter;

import android.text.TextUtils;

import com.ixdelin.mobile.module.business.api.BusinessApi;
import com.ixdelin.mobile.module.business.mvp.ProductContract;
import com.ixdelin.mobile.module.common.api.ApiErrorParser;
import com.ixdelin.mobile.module.common.models.ErrorBody;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.Product;
import com.ixdelin.mobile.module.common.mvp.presenter.BasePresenter;
import com.ixdelin.mobile.module.common.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

public class ProductPresenter extends BasePresenter<ProductContract.ProductView> {

    public void loadProducts(int shopId, String typeId, int page, int size, String sort, String name) {
        // A null or empty name is sent as an empty string. The service call takes name before
        // sort, the reverse of this method's parameter order.
        addSubscription(BusinessApi.getService().getProducts(shopId, typeId, page, size, TextUtils.isEmpty(name) ? "" : name, sort)
                .compose(BusinessApi.applySchedulers())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The unchecked cast expects getProducts to emit MaxResponse<Product>,
                        // which is passed to showProducts unchanged.
                        handleResult((MaxResponse<Product>) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(MaxResponse<Product> productMaxResponse) {
                        view.showProducts(productMaxResponse);
                    }

                    @Override
                    public void onError(Throwable paramThrowable) {
                        // The parsed error body's message is preferred; without one, the
                        // Throwable's message follows the same prefix.
                        ErrorBody body = ApiErrorParser.parse(paramThrowable);
                        if (body != null) {
                            view.showError("出错了！" + body.getErrorMessage());
                        } else {
                            view.showError("出错了！" + paramThrowable.getMessage());
                        }
                        LogUtil.error(paramThrowable.getMessage());
                    }
                }));
    }
}
