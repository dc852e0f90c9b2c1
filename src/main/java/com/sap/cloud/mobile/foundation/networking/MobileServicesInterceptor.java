package com.sap.cloud.mobile.foundation.networking;

import A.Z_2;

import androidx.compose.foundation.lazy.grid.u_2;

import com.sap.cloud.mobile.foundation.mobileservices.AppVersionInfo;
import com.sap.cloud.mobile.foundation.mobileservices.AuthFailureEvent;
import com.sap.cloud.mobile.foundation.mobileservices.AuthSuccessEvent;
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher;

import java.io.EOFException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.A_2;
import okhttp3.B_2;
import okhttp3.o_2;
import okhttp3.r_2;
import okhttp3.x;

import okio.q_2;
import okio.z_2;

public final class MobileServicesInterceptor implements r_2 {

    /**
     * Shared by every instance, so auth-event handling is serialized across all interceptors.
     */
    public static final Object LOCK = new Object();

    /**
     * 0 reports auth events, 1 inspects failed responses, and any other value adds the passport
     * header.
     */
    public final int mode;

    public MobileServicesInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final B_2 a(u_2 chain) {
        try {
            switch (this.mode) {
                case 0: {
                    B_2 response;
                    try {
                        // Never taken; lets the checked handshake exception be caught below.
                        if (false) {
                            throw (SSLHandshakeException) null;
                        }
                        response = chain.f((x) chain.i);
                    } catch (SSLHandshakeException e) {
                        EventDispatcher.dispatch(AuthFailureEvent.INSTANCE);
                        throw e;
                    }
                    synchronized (LOCK) {
                        // A login-request or otp-challenge marker always dispatches a failure,
                        // whatever the status.
                        String login = B_2.a("com.sap.cloud.security.login", response);
                        if (login == null || !login.equals("login-request")) {
                            String authentication = B_2.a("x-smp-authentication", response);
                            if (authentication == null || !authentication.equals("otp-challenge")) {
                                // Success dispatches AuthSuccessEvent; among other outcomes only
                                // 401 and 403 dispatch a failure.
                                if (response.b()) {
                                    EventDispatcher.dispatch(AuthSuccessEvent.INSTANCE);
                                    return response;
                                }
                                int code = response.d;
                                // Other non-success codes pass through with no event.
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
                    B_2 response = chain.f((x) chain.i);
                    // Only non-success responses are inspected; success passes through untouched.
                    if (!response.b()) {
                        String inactive = B_2.a("X-APP-VERSION-INACTIVE", response);
                        // parseBoolean accepts "true" in any case, and a missing header means
                        // active.
                        boolean isInactive = inactive != null && Boolean.parseBoolean(inactive);
                        if (isInactive) {
                            String activeVersions = B_2.a("X-APP-VERSIONS-ACTIVE", response);
                            // activeVersions may be null when that header is absent.
                            EventDispatcher.dispatch(new AppVersionInfo(activeVersions));
                        }
                        fd.d_2 body = response.g;
                        if (body != null) {
                            // Copy at most 1 MiB of the body without consuming it.
                            z_2 peekSource = body.d().peek();
                            okio.i buffer = new okio.i();
                            peekSource.h0(1048576L);
                            // At most 1048576 bytes (1 MiB) are taken, fewer if fewer are
                            // buffered.
                            long remaining = Math.min(1048576L, peekSource.b.b);
                            while (remaining > 0) {
                                long read = peekSource.y0(buffer, remaining);
                                // An early end of stream throws EOFException rather than looping
                                // forever.
                                if (read == -1) {
                                    throw new EOFException();
                                }
                                remaining -= read;
                            }
                            body.c();
                            String contentEncoding = B_2.a("Content-Encoding", response);
                            // A missing Content-Encoding counts as empty, so no decompression.
                            if (contentEncoding == null) {
                                contentEncoding = "";
                            }
                            // Only gzip bodies are unzipped and rebuilt into the returned
                            // response.
                            if (contentEncoding.equalsIgnoreCase("gzip")) {
                                z_2 gzipSource = okio.b_2.c(new q_2(buffer));
                                okio.i unzipped = gzipSource.b;
                                unzipped.b0(gzipSource.a);
                                String text = unzipped.s();
                                A_2 responseBuilder = response.c();
                                responseBuilder.d = text;
                                response = responseBuilder.a();
                            }
                        }
                    }
                    return response;
                }
                default: {
                    x request = (x) chain.i;
                    Z_2 headersBuilder = request.c.l();
                    o_2 headers = request.c;
                    // An existing SAP-PASSPORT is never overwritten.
                    if (headers.b("SAP-PASSPORT") == null) {
                        headersBuilder.g("SAP-PASSPORT", PassportUtils.buildPassportHeader());
                    }
                    o_2 newHeaders = headersBuilder.k();
                    // The request is rebuilt only when a header was added; otherwise the original
                    // goes on.
                    if (newHeaders.size() > headers.size()) {
                        com.dynatrace.agent.storage.db.d_2 requestBuilder = request.b();
                        requestBuilder.Z(newHeaders);
                        return chain.f(requestBuilder.x());
                    }
                    B_2 response = chain.f(request);
                    return response;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
