/*
 * Works as a manual runner, written as a Robolectric test so the Android main looper exists, that
 * drives each presenter against a live backend and prints what each screen received. It runs the
 * four loads one after another for the shop given by -Dshop, each waiting up to five seconds
 * through RecordingView.
 */
package com.ixdelin.mobile.module.business;

import com.google.gson.Gson;
import com.ixdelin.mobile.module.business.mvp.presenter.AreaPresenter;
import com.ixdelin.mobile.module.business.mvp.presenter.ProductPresenter;
import com.ixdelin.mobile.module.business.mvp.presenter.ProductTypePresenter;
import com.ixdelin.mobile.module.business.mvp.presenter.ShopPresenter;
import com.ixdelin.mobile.module.common.CommonLibApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the app's screens: runs the four jobs against the backend at -Dbusiness.baseUrl and prints
 * every callback. Takes -Dshop, -Dtype, -Dpage, -Dsize, -Dsort and -Dname.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopExample {

    @Test
    public void run() throws InterruptedException {
        // loadProducts later parses this with Integer.parseInt, so a non-numeric -Dshop throws
        // NumberFormatException there, after the first three loads have run.
        String shop = System.getProperty("shop", "1");
        print("loadShop", RecordingView.run(new ShopPresenter(), presenter -> presenter.loadShop(shop)));
        print("loadAreas", RecordingView.run(new AreaPresenter(), presenter -> presenter.loadAreas(shop)));
        print("loadProductTypes", RecordingView.run(new ProductTypePresenter(), presenter -> presenter.loadProductTypes(shop, null)));
        print("loadProducts", RecordingView.run(new ProductPresenter(), presenter -> presenter.loadProducts(Integer.parseInt(shop),
                System.getProperty("type", ""), Integer.getInteger("page", 0), Integer.getInteger("size", 10),
                System.getProperty("sort"), System.getProperty("name"))));
    }

    private void print(String job, RecordingView view) {
        // This needs CommonLibApp to be the application Robolectric created, since getInstance is
        // set only in its onCreate.
        Gson gson = CommonLibApp.getInstance().getGson();
        System.out.println("== " + job + (view.answered() ? "" : ": no answer"));
        for (int i = 0; i < view.calls.size(); i++) {
            Object got = view.received.get(i);
            // A list gets a colon, then one element per line below it; a null, as from
            // onRequestFailed, prints the name alone; anything else is appended as JSON.
            System.out.println(view.calls.get(i) + (got instanceof List ? ":" : got == null ? "" : " " + gson.toJson(got)));
            if (got instanceof List) {
                ((List<?>) got).forEach(area -> System.out.println("  " + area.getClass().getSimpleName() + " " + gson.toJson(area)));
            }
        }
    }
}
