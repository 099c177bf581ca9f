package com.ixdelin.mobile.module.common;

import android.app.Application;

import com.google.gson.Gson;

/**
 * The app's Application, named in the manifest. getInstance() returns the one the system created;
 * getGson() works on any instance.
 */
public class CommonLibApp extends Application {
    private static CommonLibApp instance;
    private final Gson gson = new Gson();

    public static CommonLibApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Gson getGson() {
        return gson;
    }
}
