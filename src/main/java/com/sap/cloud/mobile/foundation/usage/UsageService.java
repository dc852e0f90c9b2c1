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

    /**
     * Deletes the usage stores that the service keeps on the device, as an app reset asks. Services
     * that keep usage stores override this; the base keeps none.
     */
    public void resetStores() {
    }
}
