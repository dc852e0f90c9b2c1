package com.sap.cloud.mobile.foundation.settings;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for settings services; subclasses share the single static LOG declared here.
 */
public abstract class FoundationSettings extends MobileService {

    /**
     * Settings class logger
     */
    public final static Logger LOG = LoggerFactory.getLogger(FoundationSettings.class);


    /**
     * Locks the offline store key of the current user (multiple-user mode). Settings services
     * that hold such a key override this; the base holds none.
     */
    public void lockOfflineKey() {
    }
}
