package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Theme download unzip failed.
 * @param errorMessage error message
 * @param code error code
 */
class ThemeDownloadUnzipFailedException(errorMessage: String, code: ServiceErrorCode) : SDKExceptions(errorMessage, code)
