package com.ixdelin.mobile.module.common.mvp.presenter;

import com.ixdelin.mobile.module.common.mvp.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen attaches itself as the view, then calls the presenter's load methods; detachView stops
 * the requests still running.
 */
public class BasePresenter<V extends BaseView> {
    protected V view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    protected void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }
}
