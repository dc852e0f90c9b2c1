/*
 * Base for user services on MobileService, with DEFAULT_ROLE fixed at zero.
 */
package com.sap.cloud.mobile.foundation.user;

import com.sap.cloud.mobile.foundation.mobileservices.MobileService;

public abstract class UserModule extends MobileService {
    public static final int DEFAULT_ROLE = 0;
}
