/*
 * A Closeable usage recorder; calling close throws a NullPointerException, which is what Java
 * throws when null is thrown.
 */
package com.sap.cloud.mobile.foundation.usage;

import java.io.Closeable;

import org.slf4j.LoggerFactory;

public final class UsageRecorder implements Closeable {
    static {
        LoggerFactory.getLogger(UsageRecorder.class);
    }

    // Closing is not supported
    @Override
    public final void close() {
        throw null;
    }
}
