/*
 * The server's error JSON; errorMessage is null when that key is absent.
 */
package com.ixdelin.mobile.module.common.models;

public class ErrorBody {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
