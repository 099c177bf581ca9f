/*
 * Fetches a shop's recommended areas and turns them into typed Area objects for the view.
 * loadAreas requests raw JSON objects for the shop. A flatMap on an io thread reads each object's
 * recommendArea key, asks ShopCache which item type it names, and deserializes the object with the
 * shared Gson into PanicPeriodArea or ProductArea. Areas with no entries are dropped, and the
 * finished list goes to showAreas. Any failure in the chain reaches onError, which shows and logs
 * a message.
 */
package com.ixdelin.mobile.module.business.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdelin.mobile.module.business.api.BusinessApi;
import com.ixdelin.mobile.module.business.models.Area;
import com.ixdelin.mobile.module.business.models.PanicPeriodArea;
import com.ixdelin.mobile.module.business.models.ProductArea;
import com.ixdelin.mobile.module.business.mvp.AreaContract;
import com.ixdelin.mobile.module.business.utils.ShopCache;
import com.ixdelin.mobile.module.common.CommonLibApp;
import com.ixdelin.mobile.module.common.api.ApiErrorParser;
import com.ixdelin.mobile.module.common.models.ErrorBody;
import com.ixdelin.mobile.module.common.mvp.presenter.BasePresenter;
import com.ixdelin.mobile.module.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AreaPresenter extends BasePresenter<AreaContract.AreaView> {

    /**
     * Each call registers its own subscription through addSubscription, so overlapping calls each
     * deliver their own list to the view.
     */
    public void loadAreas(String shopId) {
        addSubscription(BusinessApi.getService().getRecommendAreas(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<JsonObject>, ObservableSource<List<Area>>>() {
                    @Override
                    public ObservableSource<List<Area>> apply(List<JsonObject> jsonObjects) throws Exception {
                        List<Area> areaList = new ArrayList<>();
                        Gson gson = CommonLibApp.getInstance().getGson();
                        for (JsonObject object : jsonObjects) {
                            JsonElement typeJson = object.get("recommendArea");
                            // Objects without a recommendArea, or with a null one, are skipped
                            // rather than failing the load.
                            if (typeJson != null && !typeJson.isJsonNull() && typeJson.getAsString() != null) {
                                // New, hot and recommend product types all share the ProductArea
                                // model; a type not listed here falls through to default and the
                                // object is left out.
                                switch (ShopCache.getAreaItemType(typeJson.getAsString())) {
                                    case ShopCache.ITEM_TYPE_PANIC_PERIOD:
                                        PanicPeriodArea periodArea = gson.fromJson(object, PanicPeriodArea.class);
                                        // A panic-period area whose period list is null or empty
                                        // is not added, so the view never receives an empty block
                                        // of this kind from this method.
                                        if (periodArea.getPanicPeriods() != null && periodArea.getPanicPeriods().size() > 0) {
                                            areaList.add(periodArea);
                                        }
                                        break;
                                    case ShopCache.ITEM_TYPE_NEW_PRODUCT:
                                    case ShopCache.ITEM_TYPE_HOT_PRODUCT:
                                    case ShopCache.ITEM_TYPE_RECOMMEND_PRODUCT:
                                        ProductArea productArea = gson.fromJson(object, ProductArea.class);
                                        if (productArea.getProducts() != null && productArea.getProducts().size() > 0) {
                                            areaList.add(productArea);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The list may be empty, for example when every object lacked a
                        // recommendArea; it is still emitted and passed to showAreas.
                        return Observable.just(areaList);
                    }
                })
                .compose(BusinessApi.applySchedulers())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The raw observer receives Object, so the item is cast back to the
                        // List<Area> built by the flatMap above.
                        handleResult((List<Area>) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(List<Area> areas) {
                        view.showAreas(areas);
                    }

                    @Override
                    public void onError(Throwable paramThrowable) {
                        // When ApiErrorParser yields an ErrorBody, its message is shown; otherwise
                        // the Throwable's own message follows the same fixed prefix. The message
                        // is logged either way.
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
