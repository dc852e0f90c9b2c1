/*
 * Unchecked exception holding the failed response; code 404 with message Not Found gives the
 * message HTTP 404 Not Found.
 */
package com.sap.cloud.mobile.foundation.networking;

import okhttp3.Response;

public class HttpException extends RuntimeException {

    public final Response response;

    public HttpException(Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.response = response;
    }
}
