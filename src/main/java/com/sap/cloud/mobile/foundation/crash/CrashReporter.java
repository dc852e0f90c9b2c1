/*
 * Abstract MobileService subtype that adds nothing, so all its behaviour comes from MobileService.
 */
package com.sap.cloud.mobile.foundation.crash;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;

public abstract class CrashReporter extends MobileService {
}
