package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Exceptions for Theme Service.
 */

/**
 * Theme is not available
 * @param errorMessage error message
 * @param code error code
 */
class ThemeIsNotAvailableException(errorMessage: String, code: ServiceErrorCode) : SDKExceptions(errorMessage, code)
