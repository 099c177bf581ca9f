package com.ixdelin.mobile.module.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    /** Logs the calling method. */
    public static void trace() {
        Log.d(TAG, new Throwable().getStackTrace()[1].toString());
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /** message may be null, as a throwable's message can be. */
    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
