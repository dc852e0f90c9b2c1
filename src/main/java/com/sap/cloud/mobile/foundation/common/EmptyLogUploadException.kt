package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Single instance for the Empty Log Upload failure.
 */
object EmptyLogUploadException : SDKExceptions("Empty log", ServiceErrorCode.LOGGING_SERVICE_UPLOAD_EMPTY_LOG)
