/*
 * OkHttp interceptor that makes every request carry an X-SAP-CorrelationID header, generating a
 * random UUID when none is set. It also places that ID in the SLF4J MDC while the rest of the
 * chain runs.
 */
package com.sap.cloud.mobile.foundation.networking;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public final class CorrelationIdInterceptor implements Interceptor {

    public static final Logger LOGGER = LoggerFactory.getLogger(CorrelationIdInterceptor.class);

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Logger logger2 = LOGGER;
        Request request = chain.request();
        String correlationId = request.header("X-SAP-CorrelationID");
        // An ID already set by the caller is kept as is; only a missing header gets a fresh UUID.
        if (correlationId == null) {
            correlationId = UUID.randomUUID().toString();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.header("X-SAP-CorrelationID", correlationId);
            request = requestBuilder.build();
        }
        // The correlation ID is kept in the logging context only while the call runs.
        MDC.put("X-SAP-CorrelationID", correlationId);
        try {
            return chain.proceed(request);
        } finally {
            // Removal errors are logged instead of thrown, so they cannot replace the response or
            // an exception that is already propagating.
            try {
                MDC.remove("X-SAP-CorrelationID");
            } catch (IllegalArgumentException e) {
                logger2.error("Error removing correlation from the thread: ", e);
            }
        }
    }
}
