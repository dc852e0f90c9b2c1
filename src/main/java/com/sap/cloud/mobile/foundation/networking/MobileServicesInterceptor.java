/*
 * OkHttp interceptor whose behaviour is chosen by the mode passed to the constructor. Mode 0
 * watches responses and dispatches authentication success or failure events. Mode 1 reports
 * inactive app versions and, for gzip-encoded error bodies, copies the unzipped text into the
 * response message. Any other mode adds an SAP-PASSPORT header when the request lacks one. Each
 * mode forwards the request down the chain once, and any throwable is rethrown unchanged.
 */
package com.sap.cloud.mobile.foundation.networking;

import com.sap.cloud.mobile.foundation.mobileservices.AppVersionInfo;
import com.sap.cloud.mobile.foundation.mobileservices.AuthFailureEvent;
import com.sap.cloud.mobile.foundation.mobileservices.AuthSuccessEvent;
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher;

import java.io.EOFException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public final class MobileServicesInterceptor implements Interceptor {

    /**
     * Static, so the event decision in mode 0 is serialized across all instances.
     */
    public static final Object LOCK = new Object();

    /**
     * The switch treats 0 and 1 specially and handles every other value like the default case.
     */
    public final int mode;

    public MobileServicesInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            switch (this.mode) {
                case 0: {
                    Response response;
                    try {
                        // Never taken; lets the checked handshake exception be caught below.
                        if (false) {
                            throw (SSLHandshakeException) null;
                        }
                        response = chain.proceed(chain.request());
                    } catch (SSLHandshakeException e) {
                        EventDispatcher.dispatch(AuthFailureEvent.INSTANCE);
                        throw e;
                    }
                    synchronized (LOCK) {
                        String login = response.header("com.sap.cloud.security.login");
                        // A login-request marker or an otp-challenge header sends control to the
                        // failure event below, even when the status is 2xx.
                        if (login == null || !login.equals("login-request")) {
                            String authentication = response.header("x-smp-authentication");
                            if (authentication == null || !authentication.equals("otp-challenge")) {
                                // Without those headers, a 2xx response dispatches the success
                                // event.
                                if (response.isSuccessful()) {
                                    EventDispatcher.dispatch(AuthSuccessEvent.INSTANCE);
                                    return response;
                                }
                                int code = response.code();
                                // Other errors pass through without any event; only 401 and 403
                                // dispatch a failure, so a 500 is returned silently.
                                if (code != 401 && code != 403) {
                                    return response;
                                }
                                EventDispatcher.dispatch(AuthFailureEvent.INSTANCE);
                                return response;
                            }
                        }
                        EventDispatcher.dispatch(AuthFailureEvent.INSTANCE);
                        return response;
                    }
                }
                case 1: {
                    Response response = chain.proceed(chain.request());
                    // Successful responses skip all of mode 1's work.
                    if (!response.isSuccessful()) {
                        String inactive = response.header("X-APP-VERSION-INACTIVE");
                        // Only the text true, in any case, counts as inactive; the active-versions
                        // header is passed on even when it is null.
                        boolean isInactive = inactive != null && Boolean.parseBoolean(inactive);
                        if (isInactive) {
                            String activeVersions = response.header("X-APP-VERSIONS-ACTIVE");
                            EventDispatcher.dispatch(new AppVersionInfo(activeVersions));
                        }
                        ResponseBody body = response.body();
                        if (body != null) {
                            // Copy at most 1 MiB of the body without consuming it.
                            BufferedSource peekSource = body.source().peek();
                            Buffer buffer = new Buffer();
                            // request pulls up to 1 MiB into the peek buffer, and remaining is
                            // capped by what was actually buffered, so a 300-byte body copies 300
                            // bytes.
                            peekSource.request(1048576L);
                            long remaining = Math.min(1048576L, peekSource.getBuffer().size());
                            while (remaining > 0) {
                                long read = peekSource.read(buffer, remaining);
                                if (read == -1) {
                                    throw new EOFException();
                                }
                                remaining -= read;
                            }
                            body.contentType();
                            String contentEncoding = response.header("Content-Encoding");
                            if (contentEncoding == null) {
                                contentEncoding = "";
                            }
                            // For any other encoding the response is returned with its original
                            // message.
                            if (contentEncoding.equalsIgnoreCase("gzip")) {
                                BufferedSource gzipSource = Okio.buffer(new GzipSource(buffer));
                                String text = gzipSource.readUtf8();
                                Response.Builder responseBuilder = response.newBuilder();
                                // The decoded body text replaces the status message, while the
                                // body itself stays unread for the caller.
                                responseBuilder.message(text);
                                response = responseBuilder.build();
                            }
                        }
                    }
                    return response;
                }
                default: {
                    Request request = chain.request();
                    Headers.Builder headersBuilder = request.headers().newBuilder();
                    Headers headers = request.headers();
                    // An existing SAP-PASSPORT header is never replaced.
                    if (headers.get("SAP-PASSPORT") == null) {
                        headersBuilder.add("SAP-PASSPORT", PassportUtils.buildPassportHeader());
                    }
                    Headers newHeaders = headersBuilder.build();
                    // A larger header count means the passport was added, so only then is a new
                    // request built.
                    if (newHeaders.size() > headers.size()) {
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.headers(newHeaders);
                        return chain.proceed(requestBuilder.build());
                    }
                    Response response = chain.proceed(request);
                    return response;
                }
            }
        } catch (Throwable thrown) {
            // The generic rethrow lets checked exceptions such as IOException leave intercept
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
