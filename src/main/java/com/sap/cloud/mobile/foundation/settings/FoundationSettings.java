package com.sap.cloud.mobile.foundation.settings;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;
import logging.Logger2;
import logging.LogFactory;

/**
 * Base for settings services; subclasses share the single static LOG declared here.
 */
public abstract class FoundationSettings extends MobileService {

    /**
     * Settings class logger
     */
    public final static Logger2 LOG = LogFactory.getLogger(FoundationSettings.class);

}
