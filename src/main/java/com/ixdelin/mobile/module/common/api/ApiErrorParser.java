package com.ixdelin.mobile.module.common.api;

import com.google.gson.Gson;
import com.ixdelin.mobile.module.common.models.ErrorBody;

import retrofit2.HttpException;

public class ApiErrorParser {

    /**
     * Reads the server's error body from an HTTP error. Returns null for other throwables and for
     * bodies that are empty or don't parse.
     */
    public static ErrorBody parse(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        try {
            return new Gson().fromJson(((HttpException) throwable).response().errorBody().string(), ErrorBody.class);
        } catch (Exception e) {
            return null;
        }
    }
}
