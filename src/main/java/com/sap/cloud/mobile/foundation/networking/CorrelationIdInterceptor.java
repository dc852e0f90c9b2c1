package com.sap.cloud.mobile.foundation.networking;

import androidx.compose.foundation.lazy.grid.u_2;

import java.util.UUID;

import okhttp3.B_2;
import okhttp3.r_2;
import okhttp3.x;

public final class CorrelationIdInterceptor implements r_2 {

    public static final qf.b_2 LOGGER = qf.d_2.b(CorrelationIdInterceptor.class);

    @Override
    public final B_2 a(u_2 chain) {
        qf.b_2 logger2 = LOGGER;
        x request = (x) chain.i;
        // An incoming ID is kept, so the whole chain shares one ID.
        String correlationId = request.c.b("X-SAP-CorrelationID");
        if (correlationId == null) {
            // A new random UUID is used only when the header is absent.
            correlationId = UUID.randomUUID().toString();
            com.dynatrace.agent.storage.db.d_2 requestBuilder = request.b();
            requestBuilder.Y("X-SAP-CorrelationID", correlationId);
            request = requestBuilder.x();
        }
        // The correlation ID is kept in the logging context only while the call runs.
        tf.a_2 mdcAdapter = qf.e_2.a;
        if (mdcAdapter == null) {
            throw new IllegalStateException("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
        }
        mdcAdapter.s(correlationId);
        try {
            return chain.f(request);
        } finally {
            try {
                tf.a_2 adapter = qf.e_2.a;
                if (adapter == null) {
                    throw new IllegalStateException("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
                }
                adapter.remove();
            } catch (IllegalArgumentException e) {
                logger2.r(e, "Error removing correlation from the thread: ");
            }
        }
    }
}
