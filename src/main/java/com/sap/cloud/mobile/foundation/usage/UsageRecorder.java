package com.sap.cloud.mobile.foundation.usage;

import java.io.Closeable;

import logging.LogFactory;

public final class UsageRecorder implements Closeable {
    static {
        LogFactory.getLogger(UsageRecorder.class);
    }

    // Closing is not supported
    @Override
    public final void close() {
        // Throwing null raises NullPointerException, so try-with-resources fails on exit.
        throw null;
    }
}
