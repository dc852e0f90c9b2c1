package com.sap.cloud.mobile.foundation.usage;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;

/**
 * Base for usage services; it adds nothing beyond MobileService.
 */
public abstract class UsageService extends MobileService {}
