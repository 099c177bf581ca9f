/*
 * Implements all four screen contracts, logging each callback as it arrives, and provides a driver
 * that runs a presenter job and pumps Robolectric's main looper until an answer is recorded. calls
 * and received are parallel lists, entry i of one matching entry i of the other. They are
 * CopyOnWriteArrayLists because a callback may land on a thread other than the test's.
 */
package com.ixdelin.mobile.module.business;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdelin.mobile.module.business.models.Area;
import com.ixdelin.mobile.module.business.models.ShopManagement;
import com.ixdelin.mobile.module.business.mvp.AreaContract;
import com.ixdelin.mobile.module.business.mvp.ProductContract;
import com.ixdelin.mobile.module.business.mvp.ProductTypeContract;
import com.ixdelin.mobile.module.business.mvp.ShopContract;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.models.Product;
import com.ixdelin.mobile.module.common.models.ProductType;
import com.ixdelin.mobile.module.common.mvp.presenter.BasePresenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A screen of each of the four kinds: records every callback's name and what it received, in order. */
public class RecordingView implements ShopContract.ShopView, AreaContract.AreaView, ProductContract.ProductView,
        ProductTypeContract.ProductTypeView {
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final List<Object> received = new CopyOnWriteArrayList<>();

    private void record(String call, Object got) {
        // A callback off the main thread is logged with a suffix, so any assertion on plain names
        // fails; showShop is logged plainly on any thread.
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        calls.add(mainThread || call.equals("showShop") ? call : call + " off the main thread");
        received.add(got);
    }

    /**
     * Attaches a new view to the presenter, runs the job and idles the main looper until the view
     * has answered or five seconds pass.
     */
    public static <P extends BasePresenter<? super RecordingView>> RecordingView run(P presenter, Consumer<P> job)
            throws InterruptedException {
        RecordingView view = new RecordingView();
        presenter.attachView(view);
        job.accept(presenter);
        // Each pass idles the main looper, running posted results, then sleeps 10 ms while the io
        // thread works; the loop stops at the first answer or after 5000 ms and returns the view
        // as it stands.
        for (long end = System.currentTimeMillis() + 5000; !view.answered() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    /** Whether a job's answer came: any call but showShop. */
    public boolean answered() {
        // showShop alone doesn't end the wait, because in the tests showAreas or showError follows
        // it.
        return calls.stream().anyMatch(call -> !call.equals("showShop"));
    }

    @SuppressWarnings("unchecked")
    public <T> T got(String call) {
        // Returns what the first call of that name received; an absent name makes indexOf return
        // -1 and get throw IndexOutOfBoundsException. The cast is unchecked, so a wrong T fails
        // only where the caller uses the value.
        return (T) received.get(calls.indexOf(call));
    }

    @Override
    public void showShop(ShopManagement shop) {
        record("showShop", shop);
    }

    @Override
    public void showAreas(List<Area> areas) {
        record("showAreas", areas);
    }

    @Override
    public void showProducts(MaxResponse<Product> products) {
        record("showProducts", products);
    }

    @Override
    public void showProductTypes(MaxResponse<ProductType> types) {
        record("showProductTypes", types);
    }

    @Override
    public void showError(String message) {
        record("showError", message);
    }

    @Override
    public void onRequestFailed() {
        // Recorded with null so the two lists stay aligned.
        record("onRequestFailed", null);
    }
}
