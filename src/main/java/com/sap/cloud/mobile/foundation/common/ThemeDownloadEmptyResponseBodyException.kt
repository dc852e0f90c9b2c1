package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Theme Download empty response body.
 * @param errorMessage error message
 * @param code error code
 */
class ThemeDownloadEmptyResponseBodyException(errorMessage: String, code: ServiceErrorCode) : SDKExceptions(errorMessage, code)
