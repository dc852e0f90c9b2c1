package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Wiped by admin exception.
 * @param errorMessage error message
 * @param code error code
 */
class WipedByAdminException(errorMessage: String, code: ServiceErrorCode) : SDKExceptions(errorMessage, code)
