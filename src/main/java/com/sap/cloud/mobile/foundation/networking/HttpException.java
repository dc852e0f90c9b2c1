package com.sap.cloud.mobile.foundation.networking;

import okhttp3.B_2;

/**
 * Unchecked, so callers need not declare it; the response stays reachable.
 */
public class HttpException extends RuntimeException {

    public final B_2 response;

    public HttpException(B_2 response) {
        super("HTTP " + response.d + " " + response.c);
        this.response = response;
    }
}
