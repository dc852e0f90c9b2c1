package com.sap.cloud.mobile.foundation.usage;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;

import java.util.Map;

/**
 * Base for usage services.
 */
public abstract class UsageService extends MobileService {

    /**
     * Records a custom usage event named key of the given type, with optional details. Services
     * that record usage override this; the base records nothing.
     */
    public void logCustomEvent(String type, String key, Map<String, String> info) {
    }
}
