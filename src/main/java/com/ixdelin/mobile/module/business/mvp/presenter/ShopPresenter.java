/*
 * Loads a shop's home page in two chained requests and turns the result into typed Area blocks for
 * the view. The first request returns ShopManagement. When it has blocks, the view shows it and it
 * is stored in ShopCache; either way the shop's areas are then fetched as raw JSON. The second
 * step deserializes each object by its recommendArea type and copies display settings from the
 * matching cached block, so it depends on the ShopCache value written in the first step. Non-empty
 * areas are collected in the order received and sent to showAreas.
 */
package com.ixdelin.mobile.module.business.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdelin.mobile.module.business.api.BusinessApi;
import com.ixdelin.mobile.module.business.models.AdvArea;
import com.ixdelin.mobile.module.business.models.Area;
import com.ixdelin.mobile.module.business.models.BannerArea;
import com.ixdelin.mobile.module.business.models.Brand;
import com.ixdelin.mobile.module.business.models.HallArea;
import com.ixdelin.mobile.module.business.models.LabelArea;
import com.ixdelin.mobile.module.business.models.QuickArea;
import com.ixdelin.mobile.module.business.models.ShopManagement;
import com.ixdelin.mobile.module.business.models.ShopProductArea;
import com.ixdelin.mobile.module.business.mvp.ShopContract;
import com.ixdelin.mobile.module.business.utils.ShopCache;
import com.ixdelin.mobile.module.common.CommonLibApp;
import com.ixdelin.mobile.module.common.api.ApiErrorParser;
import com.ixdelin.mobile.module.common.models.ErrorBody;
import com.ixdelin.mobile.module.common.models.Product;
import com.ixdelin.mobile.module.common.mvp.presenter.BasePresenter;
import com.ixdelin.mobile.module.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ShopPresenter extends BasePresenter<ShopContract.ShopView> {

    /**
     * Each call registers one subscription chaining both requests; an error in either request or
     * in the mapping ends the chain in onError.
     */
    public void loadShop(String shopId) {
        addSubscription(BusinessApi.getService().getShopManagement(shopId)
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<ShopManagement, ObservableSource<List<JsonObject>>>() {
                    @Override
                    public ObservableSource<List<JsonObject>> apply(ShopManagement shopManagement) throws Exception {
                        LogUtil.trace();
                        // A null ShopManagement skips both showShop and caching, but the areas are
                        // still requested.
                        if (shopManagement != null) {
                            // When blocks is null, the management data is neither shown nor
                            // cached, so ShopCache keeps whatever it held before; the area request
                            // still proceeds.
                            if (shopManagement.blocks == null) return BusinessApi.getService().getShopAreas(shopId);
                            // showShop runs inside this flatMap, before any area is parsed, so the
                            // view receives shop data ahead of showAreas.
                            view.showShop(shopManagement);
                            // Caching must happen before the next flatMap, whose per-area loops
                            // read blocks from ShopCache.getInstance().getShopManagement().
                            ShopCache.getInstance().setShopManagement(shopManagement);
                        }
                        return BusinessApi.getService().getShopAreas(shopId);
                    }
                })
                .flatMap(new Function<List<JsonObject>, ObservableSource<List<Area>>>() {
                    @Override
                    public Observable<List<Area>> apply(List<JsonObject> jsonObjects) throws Exception {
                        List<Area> areaList = new ArrayList<>();
                        Gson gson = new CommonLibApp().getGson();
                        for (JsonObject object : jsonObjects) {
                            JsonElement typeJson = object.get("recommendArea");
                            if (typeJson != null && !typeJson.isJsonNull() && typeJson.getAsString() != null) {
                                switch (ShopCache.getShopItemType(typeJson.getAsString())) {
                                    case ShopCache.ITEM_TYPE_BANNER:
                                        BannerArea bannerArea = gson.fromJson(object, BannerArea.class);
                                        //判断首页信息和 板块信息的recommendArea是否匹配，将对应的style 数据赋值到banner中
                                        for (ShopManagement.BlocksBean blocksBean : ShopCache.getInstance().getShopManagement().blocks) {
                                            // Every block is scanned without breaking, so if
                                            // several blocks share this recommendArea, the
                                            // settings of the last one win; with no match, the
                                            // style fields keep their deserialized values. The
                                            // same applies to every case below.
                                            if (blocksBean.recommendArea.equals(bannerArea.getRecommendArea())) {
                                                LogUtil.debug("ITEM_TYPE_BANNER");
                                                bannerArea.setBannerStyle(blocksBean.settingsResult.bannerStyle);
                                                bannerArea.setSeparateHeight(blocksBean.settingsResult.separateHeight);
                                                bannerArea.setShopBlockes(blocksBean);
                                            }
                                        }
                                        // A banner area is kept only when its banner list is
                                        // non-null and non-empty, whether or not a block matched.
                                        if (bannerArea.getBanners() != null && !bannerArea.getBanners().isEmpty()) {
                                            areaList.add(bannerArea);
                                        }
                                        break;
                                    case ShopCache.ITEM_TYPE_QUICK_AREA:
                                        QuickArea quickArea = gson.fromJson(object, QuickArea.class);
                                        for (ShopManagement.BlocksBean blocksBean : ShopCache.getInstance().getShopManagement().blocks) {
                                            // Same matching as for banners; here the block's
                                            // quickMenuSingleMax and separateHeight are copied.
                                            if (blocksBean.recommendArea.equals(quickArea.getRecommendArea())) {
                                                LogUtil.debug("ITEM_TYPE_QUICK_AREA");
                                                quickArea.setQuickMenuSingleMax(blocksBean.settingsResult.quickMenuSingleMax);
                                                quickArea.setSeparateHeight(blocksBean.settingsResult.separateHeight);
                                                quickArea.setShopBlockes(blocksBean);
                                            }
                                        }
                                        // Kept only when the quicks list is non-null and
                                        // non-empty.
                                        if (quickArea.getQuicks() != null && !quickArea.getQuicks().isEmpty()) {
                                            areaList.add(quickArea);
                                        }
                                        break;
                                    case ShopCache.ITEM_TYPE_ADV_AREA:
                                        AdvArea advArea = gson.fromJson(object, AdvArea.class);
                                        for (ShopManagement.BlocksBean blocksBean : ShopCache.getInstance().getShopManagement().blocks) {
                                            // The block's advStyle and separateHeight are copied
                                            // onto the AdvArea.
                                            if (blocksBean.recommendArea.equals(advArea.getRecommendArea())) {
                                                LogUtil.debug("ITEM_TYPE_ADV_AREA");
                                                advArea.setAdvStyle(blocksBean.settingsResult.advStyle);
                                                advArea.setSeparateHeight(blocksBean.settingsResult.separateHeight);
                                                advArea.setShopBlockes(blocksBean);
                                            }
                                        }
                                        // An AdvArea is kept only when getBanners returns a
                                        // non-empty list.
                                        if (advArea.getBanners() != null && !advArea.getBanners().isEmpty()) {
                                            areaList.add(advArea);
                                        }
                                        break;
                                    case ShopCache.ITEM_TYPE_PRODUCT:
                                        ShopProductArea shopProductArea = gson.fromJson(object, ShopProductArea.class);
                                        for (ShopManagement.BlocksBean blocksBean : ShopCache.getInstance().getShopManagement().blocks) {
                                            // Twelve setters copy the block's head, moreBtn, title
                                            // and style settings. productStyle feeds both
                                            // setProductStyle and setShowType, so after a match
                                            // the two hold the same value.
                                            if (blocksBean.recommendArea.equals(shopProductArea.getRecommendArea())) {
                                                LogUtil.debug("ITEM_TYPE_PRODUCT");
                                                shopProductArea.setBrandImg(blocksBean.settingsResult.brandImg);
                                                shopProductArea.setHeadImg(blocksBean.settingsResult.headImg);
                                                shopProductArea.setHeadType(blocksBean.settingsResult.headType);
                                                shopProductArea.setMoreBtnImg(blocksBean.settingsResult.moreBtnImg);
                                                shopProductArea.setMoreBtnText(blocksBean.settingsResult.moreBtnText);
                                                shopProductArea.setMoreBtnType(blocksBean.settingsResult.moreBtnType);
                                                shopProductArea.setTitleColor(blocksBean.settingsResult.titleColor);
                                                shopProductArea.setTitleName(blocksBean.settingsResult.titleName);
                                                shopProductArea.setSeparateHeight(blocksBean.settingsResult.separateHeight);
                                                shopProductArea.setShopBlockes(blocksBean);
                                                shopProductArea.setProductStyle(blocksBean.settingsResult.productStyle);
                                                shopProductArea.setShowType(blocksBean.settingsResult.productStyle);
                                            }
                                        }
                                        //将items中的mallProduct赋值到products
                                        List<Product> mRelateProducts = new ArrayList<>();
                                        if (shopProductArea.items != null) {
                                            for (ShopProductArea.ItemsBean itemsBean : shopProductArea.items) {
                                                mRelateProducts.add(itemsBean.mallProduct);
                                            }
                                        }
                                        shopProductArea.setProducts(mRelateProducts);
                                        // After setProducts this is non-null, so emptiness depends
                                        // only on whether items was missing or empty.
                                        if (shopProductArea.getProducts() != null && !shopProductArea.getProducts().isEmpty()) {
                                            areaList.add(shopProductArea);
                                        }
                                        break;
                                    case ShopCache.ITEM_TYPE_BRAND:
                                        LogUtil.debug("ITEM_TYPE_BRAND");
                                        LabelArea brandArea = gson.fromJson(object, LabelArea.class);
                                        for (ShopManagement.BlocksBean blocksBean : ShopCache.getInstance().getShopManagement().blocks) {
                                            // headType 0 copies titleColor and titleName; any
                                            // other value copies only headImg, leaving the title
                                            // fields as deserialized.
                                            if (blocksBean.recommendArea.equals(brandArea.getRecommendArea())) {
                                                LogUtil.debug("ITEM_TYPE_PRODUCT");
                                                brandArea.headType = blocksBean.settingsResult.headType;
                                                if (brandArea.headType == 0) {
                                                    brandArea.titleColor = blocksBean.settingsResult.titleColor;
                                                    brandArea.setTitleName(blocksBean.settingsResult.titleName);
                                                } else {
                                                    brandArea.headImg = blocksBean.settingsResult.headImg;
                                                }
                                                brandArea.setLabelsStyle(blocksBean.settingsResult.labelsStyle);
                                                brandArea.setSeparateHeight(blocksBean.settingsResult.separateHeight);
                                                brandArea.setShopBlockes(blocksBean);
                                            }
                                        }
                                        //将storeLabelsAreaItemResultList中的mallProduct赋值到各品牌的products
                                        if (brandArea.getLabels() != null) {
                                            for (Brand brand : brandArea.getLabels()) {
                                                // Brands with a null or empty
                                                // storeLabelsAreaItemResultList keep their current
                                                // products; every other brand gets a new list with
                                                // one product per item, in order.
                                                if (brand.storeLabelsAreaItemResultList != null && brand.storeLabelsAreaItemResultList.size() > 0) {
                                                    List<Product> products = new ArrayList<>();
                                                    for (Brand.LabelsItemBean labelsItemBean : brand.storeLabelsAreaItemResultList) {
                                                        products.add(labelsItemBean.mallProduct);
                                                    }
                                                    brand.setProducts(products);
                                                }
                                            }
                                        }

                                        // The area is kept whenever it has any labels, even if
                                        // none of them gained products.
                                        if (brandArea.getLabels() != null && !brandArea.getLabels().isEmpty()) {
                                            areaList.add(brandArea);
                                        }
                                        break;
                                    case ShopCache.ITEM_TYPE_VENUE:
                                        HallArea hallArea = gson.fromJson(object, HallArea.class);
                                        for (ShopManagement.BlocksBean blocksBean : ShopCache.getInstance().getShopManagement().blocks) {
                                            // Matching works as for banners; eight setters copy
                                            // head, title, style, lineNumber and separateHeight
                                            // settings, the last setter storing the block itself.
                                            if (blocksBean.recommendArea.equals(hallArea.getRecommendArea())) {
                                                LogUtil.debug("ITEM_TYPE_VENUE");
                                                hallArea.setHeadType(blocksBean.settingsResult.headType);
                                                hallArea.setHeadImg(blocksBean.settingsResult.headImg);
                                                hallArea.setTitleName(blocksBean.settingsResult.titleName);
                                                hallArea.setConferenceHallStyle(blocksBean.settingsResult.conferenceHallStyle);
                                                hallArea.setTitleColor(blocksBean.settingsResult.titleColor);
                                                hallArea.setLineNumber(blocksBean.settingsResult.lineNumber);
                                                hallArea.setSeparateHeight(blocksBean.settingsResult.separateHeight);
                                                hallArea.setShopBlockes(blocksBean);
                                            }
                                        }
                                        // Kept only when getData returns a non-empty list.
                                        if (hallArea.getData() != null && !hallArea.getData().isEmpty()) {
                                            areaList.add(hallArea);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Observable.just emits this list as a single item; it can be empty but is
                        // not null.
                        return Observable.just(areaList);
                    }
                })
                .compose(BusinessApi.applySchedulers())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((List<Area>) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // An empty list is not treated as an error here; only null leads to the
                    // data-is-empty message.
                    public void handleResult(List<Area> areas) {
                        if (areas != null) {
                            view.showAreas(areas);
                        } else {
                            view.showError("出错了！" + "data is empty!");
                        }
                    }

                    @Override
                    public void onError(Throwable paramThrowable) {
                        // Errors from either request or from parsing end up here; the parsed
                        // body's message is shown if present, otherwise the Throwable's, and the
                        // message is logged.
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
