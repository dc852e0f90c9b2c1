package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Blocked by Admin Exception.
 * @param errorMessage error message
 * @param code error code
 */
class BlockedByAdminException(errorMessage: String, code: ServiceErrorCode) : SDKExceptions(errorMessage, code)
