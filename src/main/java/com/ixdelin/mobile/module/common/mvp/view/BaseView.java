/*
 * Every screen's base callback; presenters pass it error text to display.
 */
package com.ixdelin.mobile.module.common.mvp.view;

public interface BaseView {
    void showError(String message);
}
