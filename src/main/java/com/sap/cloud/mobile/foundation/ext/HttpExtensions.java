/*
 * Abstract k_2 implementation that exposes one shared logger, created when the class loads.
 */
package com.sap.cloud.mobile.foundation.ext;

import okhttp3.k_2;
import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

public abstract class HttpExtensions implements k_2 {

    public static final Logger logger = LoggerFactory.getLogger(HttpExtensions.class);
}
