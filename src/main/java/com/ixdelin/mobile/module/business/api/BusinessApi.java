package com.ixdelin.mobile.module.business.api;

import android.os.Handler;
import android.os.Looper;

import b.a.F2CallAdapterFactory;
import b.a.f_2;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.module.business.models.ShopManagement;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.Product;
import com.ixdelin.mobile.module.common.models.ProductType;

import java.util.List;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class BusinessApi {
    /** System property that points the service at the backend; this machine's port 8080 by default. */
    public static final String BASE_URL_PROPERTY = "business.baseUrl";

    private static String baseUrl;
    private static Service service;

    public interface Service {
        @GET("shops/{shopId}/management")
        f_2<ShopManagement> getShopManagement(@Path("shopId") String shopId);

        @GET("shops/{shopId}/areas")
        f_2<List<JsonObject>> getShopAreas(@Path("shopId") String shopId);

        @GET("shops/{shopId}/recommend-areas")
        f_2<List<JsonObject>> getRecommendAreas(@Path("shopId") String shopId);

        @GET("shops/{shopId}/products")
        f_2<MaxResponse<Product>> getProducts(@Path("shopId") int shopId, @Query("typeId") String typeId, @Query("page") int page,
                                              @Query("size") int size, @Query("name") String name, @Query("sort") String sort);

        @GET("shops/{shopId}/product-types")
        f_2<MaxResponse<ProductType>> getProductTypes(@Path("shopId") String shopId, @Query("page") int page, @Query("size") int size);
    }

    /** The service for the current base URL, made anew when the setting has changed. */
    public static synchronized Service getService() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        if (service == null || !url.equals(baseUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new F2CallAdapterFactory())
                    .build()
                    .create(Service.class);
            baseUrl = url;
        }
        return service;
    }

    /** Runs the request on the io scheduler and hands its results to the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
