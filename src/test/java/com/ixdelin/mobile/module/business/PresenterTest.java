/*
 * Robolectric tests for the four presenters, run against a MockWebServer whose URL goes into the
 * base URL property before each test, so BusinessApi builds a fresh service. Each test queues
 * canned JSON, runs one load through RecordingView, which idles the main looper until a callback
 * arrives, then checks the callback order, the area types and styled fields, and the request paths
 * the server recorded. Areas are read through Gson's tree of the object, so private fields need no
 * accessors.
 */
package com.ixdelin.mobile.module.business;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdelin.mobile.module.business.api.BusinessApi;
import com.ixdelin.mobile.module.business.models.Area;
import com.ixdelin.mobile.module.business.models.ShopManagement;
import com.ixdelin.mobile.module.business.models.ShopProductArea;
import com.ixdelin.mobile.module.business.mvp.presenter.AreaPresenter;
import com.ixdelin.mobile.module.business.mvp.presenter.ProductPresenter;
import com.ixdelin.mobile.module.business.mvp.presenter.ProductTypePresenter;
import com.ixdelin.mobile.module.business.mvp.presenter.ShopPresenter;
import com.ixdelin.mobile.module.business.utils.ShopCache;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.Product;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android Looper and Handler that the main-thread scheduler and
 * RecordingView's idling depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    /**
     * Three blocks: banner, product and brand. %d fills the brand's headType so the brand test can
     * try 0 and 2; answer turns the single quotes into double ones.
     */
    private static final String BLOCKS = "{'blocks': [{'recommendArea': 'banner', 'settingsResult': {'bannerStyle': 2, 'separateHeight': 10}},"
            + "{'recommendArea': 'product', 'settingsResult': {'titleName': 'Hot', 'productStyle': 3, 'moreBtnText': 'More'}},"
            + "{'recommendArea': 'brand', 'settingsResult': {'headType': %d, 'headImg': 'b.png', 'titleColor': '#00f', 'titleName': 'Brands'}}]}";

    private final Gson gson = new Gson();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server with an
     * empty queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Set before any presenter runs, so getService sees a changed URL and rebuilds; the
        // trailing slash from url("/") meets Retrofit's base URL rule.
        System.setProperty(BusinessApi.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Queues the server's answers, JSON written with single quotes. */
    private void answer(String... bodies) {
        for (String body : bodies) {
            // Responses are served in queue order, so they must be queued in the order the
            // presenter asks, management before areas; every single quote is replaced, so a body
            // can't hold an apostrophe.
            server.enqueue(new MockResponse().setBody(body.replace('\'', '"')));
        }
    }

    private RecordingView loadShop(String management, String areas) throws Exception {
        answer(management, areas);
        // ShopPresenter makes two requests, and RecordingView waits past showShop for the callback
        // that follows it.
        return RecordingView.run(new ShopPresenter(), presenter -> presenter.loadShop("1"));
    }

    private static List<String> kinds(RecordingView view) {
        return view.<List<Area>>got("showAreas").stream().map(area -> area.getClass().getSimpleName()).collect(Collectors.toList());
    }

    private JsonObject fields(RecordingView view, int area) {
        // Serializing the area back to JSON exposes its private fields; Gson leaves null fields
        // out, which is why unset headImg and titleName read as null.
        return gson.toJsonTree(view.<List<Area>>got("showAreas").get(area)).getAsJsonObject();
    }

    @Test
    public void loadShopShowsShopThenAreasStyledFromTheirBlocks() throws Exception {
        // Each area takes the block with the same recommendArea: the banner gets bannerStyle 2 and
        // separateHeight 10, the product area gets titleName Hot, productStyle 3 and moreBtnText
        // More.
        RecordingView view = loadShop(String.format(BLOCKS, 0), "[{'recommendArea': 'banner', 'banners': [{}]},"
                + "{'recommendArea': 'product', 'items': [{'mallProduct': {'name': 'A'}}, {'mallProduct': {'name': 'B'}}]}]");

        assertEquals(asList("showShop", "showAreas"), view.calls);
        // The presenter caches the very object it showed, not a copy.
        assertSame(view.got("showShop"), ShopCache.getInstance().getShopManagement());
        assertEquals(asList("BannerArea", "ShopProductArea"), kinds(view));
        assertEquals(2, fields(view, 0).get("bannerStyle").getAsInt());
        assertEquals(10, fields(view, 0).get("separateHeight").getAsInt());
        assertEquals("Hot", fields(view, 1).get("titleName").getAsString());
        assertEquals("More", fields(view, 1).get("moreBtnText").getAsString());
        // showType carries the product block's productStyle, 3.
        assertEquals(3, fields(view, 1).get("showType").getAsInt());
        ShopProductArea products = (ShopProductArea) view.<List<Area>>got("showAreas").get(1);
        assertEquals(2, products.getProducts().size());
        // products holds the same mallProduct objects as items, not copies.
        assertSame(products.items.get(0).mallProduct, products.getProducts().get(0));
        assertSame(products.items.get(1).mallProduct, products.getProducts().get(1));
        // takeRequest returns requests in the order they arrived, so this confirms management is
        // asked before areas.
        assertEquals("/shops/1/management", server.takeRequest().getPath());
        assertEquals("/shops/1/areas", server.takeRequest().getPath());
    }

    @Test
    public void loadAreasShowsPanicPeriodAndProductAreas() throws Exception {
        answer("[{'recommendArea': 'panicPeriod', 'panicPeriods': [{}]}, {'recommendArea': 'newProduct', 'products': [{}]},"
                + "{'recommendArea': 'hotProduct', 'products': [{}]}, {'recommendArea': 'recommendProduct', 'products': [{}]}]");
        RecordingView view = RecordingView.run(new AreaPresenter(), presenter -> presenter.loadAreas("4"));

        assertEquals(asList("PanicPeriodArea", "ProductArea", "ProductArea", "ProductArea"), kinds(view));
        assertEquals("/shops/4/recommend-areas", server.takeRequest().getPath());
    }

    private RecordingView loadProducts(String name) throws Exception {
        answer("{'list': [{'name': 'Phone'}], 'total': 7}");
        // The arguments are shopId 3, typeId "2", page 1, size 5, sort, then name; the URL carries
        // them as typeId, page, size, name, sort, the Service's order.
        return RecordingView.run(new ProductPresenter(), presenter -> presenter.loadProducts(3, "2", 1, 5, "price,desc", name));
    }

    @Test
    public void loadProductsShowsThePageAskedWithTheArgumentsInOrder() throws Exception {
        MaxResponse<Product> page = loadProducts("phone").got("showProducts");

        assertEquals(7, page.getTotal());
        assertEquals("Phone", page.getList().get(0).getName());
        // The comma in sort is percent-encoded as %2C.
        assertEquals("/shops/3/products?typeId=2&page=1&size=5&name=phone&sort=price%2Cdesc", server.takeRequest().getPath());
    }

    @Test
    public void loadProductsSendsAnEmptyNameForNull() throws Exception {
        loadProducts(null);
        // A null name still shows as name= with an empty value; because Retrofit leaves out null
        // query values, an empty string must reach the Service.
        assertEquals("/shops/3/products?typeId=2&page=1&size=5&name=&sort=price%2Cdesc", server.takeRequest().getPath());
    }

    @Test
    public void loadProductTypesAlwaysAsksPageZeroOfAThousand() throws Exception {
        answer("{'list': [{}, {}], 'total': 2}");
        // The second argument doesn't reach the request: page 0 and size 1000 are sent whatever it
        // holds.
        RecordingView view = RecordingView.run(new ProductTypePresenter(), presenter -> presenter.loadProductTypes("5", "ignored"));

        // Exactly one callback, with no showError.
        assertEquals(asList("showProductTypes"), view.calls);
        assertEquals(2, view.<MaxResponse<?>>got("showProductTypes").getList().size());
        assertEquals("/shops/5/product-types?page=0&size=1000", server.takeRequest().getPath());
    }

    @Test
    public void emptyAndUnknownAreasAreDropped() throws Exception {
        // The first six areas each have a home page kind and a non-empty list, so they stay; the
        // rest have an empty or missing list, an unknown kind (video), a recommend-area kind
        // (panicPeriod) or no kind at all, and are dropped.
        RecordingView shopView = loadShop(String.format(BLOCKS, 0), "[{'recommendArea': 'banner', 'banners': [{}]},"
                + "{'recommendArea': 'quick', 'quicks': [{}]}, {'recommendArea': 'adv', 'banners': [{}]},"
                + "{'recommendArea': 'product', 'items': [{}]}, {'recommendArea': 'brand', 'labels': [{}]},"
                + "{'recommendArea': 'venue', 'data': [{}]}, {'recommendArea': 'banner', 'banners': []}, {'recommendArea': 'quick'},"
                + "{'recommendArea': 'adv', 'banners': []}, {'recommendArea': 'product', 'items': []}, {'recommendArea': 'product'},"
                + "{'recommendArea': 'brand', 'labels': []}, {'recommendArea': 'brand'}, {'recommendArea': 'venue', 'data': []},"
                + "{'recommendArea': 'video', 'banners': [{}]}, {'recommendArea': 'panicPeriod', 'panicPeriods': [{}]}, {}]");
        assertEquals(asList("BannerArea", "QuickArea", "AdvArea", "ShopProductArea", "LabelArea", "HallArea"), kinds(shopView));

        // Only recommendProduct, with a non-empty products list, survives; banner is a home page
        // kind and unknown in this list.
        answer("[{'recommendArea': 'panicPeriod', 'panicPeriods': []}, {'recommendArea': 'newProduct'},"
                + "{'recommendArea': 'hotProduct', 'products': []}, {'recommendArea': 'banner', 'banners': [{}]},"
                + "{'recommendArea': 'recommendProduct', 'products': [{}]}]");
        RecordingView areaView = RecordingView.run(new AreaPresenter(), presenter -> presenter.loadAreas("1"));
        assertEquals(asList("ProductArea"), kinds(areaView));
    }

    @Test
    public void brandHeadTypeZeroTakesTheTitleAndOthersTheHeadImage() throws Exception {
        // The area JSON has its own titleColor #fff; the brand block has #00f, titleName Brands
        // and headImg b.png.
        String brand = "[{'recommendArea': 'brand', 'titleColor': '#fff', 'labels': [{'storeLabelsAreaItemResultList': [{'mallProduct': {}}]}]}]";
        // With headType 0 the block's titleColor and titleName are copied but headImg isn't, and
        // the one wrapped product is unwrapped into the label's products.
        JsonObject titled = fields(loadShop(String.format(BLOCKS, 0), brand), 0);
        assertEquals("#00f", titled.get("titleColor").getAsString());
        assertEquals("Brands", titled.get("titleName").getAsString());
        assertNull(titled.get("headImg"));
        assertEquals(1, titled.getAsJsonArray("labels").get(0).getAsJsonObject().getAsJsonArray("products").size());

        // With headType 2, headType and headImg come from the block, titleColor stays the area's
        // own #fff and titleName is left unset.
        JsonObject headed = fields(loadShop(String.format(BLOCKS, 2), brand), 0);
        assertEquals(2, headed.get("headType").getAsInt());
        assertEquals("b.png", headed.get("headImg").getAsString());
        assertEquals("#fff", headed.get("titleColor").getAsString());
        assertNull(headed.get("titleName"));
    }

    @Test
    public void nullBlocksSkipShowShopAndStyleFromTheCachedShop() throws Exception {
        ShopManagement cached = gson.fromJson(String.format(BLOCKS, 0).replace('\'', '"'), ShopManagement.class);
        ShopCache.getInstance().setShopManagement(cached);
        // "{}" parses to a ShopManagement whose blocks is null.
        RecordingView view = loadShop("{}", "[{'recommendArea': 'banner', 'banners': [{}]}]");

        // showShop is skipped and the cache keeps the earlier object, yet the banner still gets
        // bannerStyle 2 from the cached blocks.
        assertEquals(asList("showAreas"), view.calls);
        assertSame(cached, ShopCache.getInstance().getShopManagement());
        assertEquals(2, fields(view, 0).get("bannerStyle").getAsInt());
    }

    @Test
    public void errorsShowTheServersMessageElseTheThrowables() throws Exception {
        // There are five loads of one request each: the four 404s with a JSON error body serve the
        // shop, area, product and first product-type loads, and the 500 with an HTML body serves
        // the last.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"errorMessage\": \"no shop\"}"));
        }
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>"));
        for (RecordingView view : asList(RecordingView.run(new ShopPresenter(), presenter -> presenter.loadShop("1")),
                RecordingView.run(new AreaPresenter(), presenter -> presenter.loadAreas("1")),
                RecordingView.run(new ProductPresenter(), presenter -> presenter.loadProducts(1, "", 0, 10, null, null)))) {
            assertEquals(asList("showError"), view.calls);
            // The message is a fixed prefix followed by the server's errorMessage.
            assertEquals("出错了！no shop", view.got("showError"));
        }
        RecordingView types = RecordingView.run(new ProductTypePresenter(), presenter -> presenter.loadProductTypes("1", null));
        // ProductTypePresenter also calls onRequestFailed, after showError.
        assertEquals(asList("showError", "onRequestFailed"), types.calls);
        assertEquals("出错了！no shop", types.got("showError"));

        RecordingView unparsed = RecordingView.run(new ProductTypePresenter(), presenter -> presenter.loadProductTypes("1", null));
        assertEquals(asList("showError", "onRequestFailed"), unparsed.calls);
        // "<html>" doesn't parse as ErrorBody, so ApiErrorParser returns null and the message
        // falls back to the throwable's own, Retrofit's "HTTP 500 Server Error".
        assertEquals("出错了！HTTP 500 Server Error", unparsed.got("showError"));
    }
}
