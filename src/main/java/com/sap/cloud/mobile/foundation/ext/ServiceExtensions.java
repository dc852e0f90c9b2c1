package com.sap.cloud.mobile.foundation.ext;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;
import log.LogFactory;
import log.Logger;

public abstract class ServiceExtensions  extends MobileService {
    /**
     * One logger, shared by subclasses and callers alike.
     */
    public static final Logger logger = LogFactory.getLogger(ServiceExtensions.class);
}
