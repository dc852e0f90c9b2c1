package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Exceptions for Theme Service.
 */

/**
 * Theme download not modified
 * @param errorMessage error message
 * @param code error code
 */
class ThemeNotModifiedException(errorMessage: String, code: ServiceErrorCode) : SDKExceptions(errorMessage, code)
