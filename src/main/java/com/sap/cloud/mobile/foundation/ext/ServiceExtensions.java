/*
 * Abstract MobileService subtype whose only addition is a public shared logger, created once when
 * the class loads, that subclasses can log through.
 */
package com.sap.cloud.mobile.foundation.ext;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;
import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

public abstract class ServiceExtensions  extends MobileService {
    public static final Logger logger = LoggerFactory.getLogger(ServiceExtensions.class);
}
