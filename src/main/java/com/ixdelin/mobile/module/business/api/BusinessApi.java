/*
 * Builds the Retrofit client for the shop backend and the threading used around its calls.
 * getService reads the base URL from a system property on every call and rebuilds the service only
 * when that URL differs from the one it last built with, so a test can point it at a mock server
 * before each run. The Service interface declares five GET endpoints under shops/{shopId}, whose
 * bodies Gson parses into the models and which return RxJava 2 Observables. Composing
 * applySchedulers onto one of those Observables runs the request on the io scheduler and delivers
 * its results on the main thread.
 */
package com.ixdelin.mobile.module.business.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.module.business.models.ShopManagement;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.Product;
import com.ixdelin.mobile.module.common.models.ProductType;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class BusinessApi {
    /** System property that points the service at the backend; this machine's port 8080 by default. */
    public static final String BASE_URL_PROPERTY = "business.baseUrl";

    /**
     * The URL the cached service was built with, compared with the property on each getService
     * call; it is written together with service under the class lock.
     */
    private static String baseUrl;
    private static Service service;

    public interface Service {
        @GET("shops/{shopId}/management")
        Observable<ShopManagement> getShopManagement(@Path("shopId") String shopId);

        @GET("shops/{shopId}/areas")
        Observable<List<JsonObject>> getShopAreas(@Path("shopId") String shopId);

        @GET("shops/{shopId}/recommend-areas")
        Observable<List<JsonObject>> getRecommendAreas(@Path("shopId") String shopId);

        @GET("shops/{shopId}/products")
        Observable<MaxResponse<Product>> getProducts(@Path("shopId") int shopId, @Query("typeId") String typeId, @Query("page") int page,
                                                     @Query("size") int size, @Query("name") String name, @Query("sort") String sort);

        @GET("shops/{shopId}/product-types")
        Observable<MaxResponse<ProductType>> getProductTypes(@Path("shopId") String shopId, @Query("page") int page, @Query("size") int size);
    }

    /** The service for the current base URL, made anew when the setting has changed. */
    public static synchronized Service getService() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        // Comparing with baseUrl, not only checking for null, makes a changed property take effect
        // on the next call; synchronized keeps two threads from building at once or seeing service
        // and baseUrl out of step.
        if (service == null || !url.equals(baseUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Service.class);
            // Assigned only after the build succeeds, so a URL that Retrofit rejects, such as one
            // not ending in '/', leaves the old service and URL pair in place.
            baseUrl = url;
        }
        return service;
    }

    /** Runs the request on the io scheduler and hands its results to the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Each call makes a new Handler on the main looper, and its post method serves as the
        // Executor for Schedulers.from; results therefore run as posted main-thread messages, only
        // when that looper is run or idled.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
