/*
 * Base for usage configuration; MAX_QUEUE is set to zero in the static initializer.
 */
package com.sap.cloud.mobile.foundation.usage;

import java.util.ArrayList;

import org.slf4j.LoggerFactory;

public abstract class UsageConfig {

    public static final int MAX_QUEUE;

    static {
        MAX_QUEUE = 0;
        LoggerFactory.getLogger(UsageConfig.class);
        new ArrayList<>();
    }
}
