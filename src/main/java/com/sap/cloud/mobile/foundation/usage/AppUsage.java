package com.sap.cloud.mobile.foundation.usage;

import org.slf4j.LoggerFactory;

/**
 * The AppUsage is an object used to configure the usage service.
 */
public abstract class AppUsage {

    /**
     * global flag for all the flags
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        LoggerFactory.getLogger(AppUsage.class);
    }

    /**
     * Fails because access is not allowed before initialization.
     */
    public static synchronized void ensureInitialized() {
        synchronized (AppUsage.class) {}
        // Always throws IllegalStateException, whatever the state, even after taking the class
        // lock.
        throw new IllegalStateException("AppUsage is not initialized, access is not allowed.");
    }
}
