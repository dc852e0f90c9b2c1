package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Single instance for the Primary User failure.
 */
object PrimaryUserException : SDKExceptions("No primary user or the primary user is not the current onboarded user.",
    ServiceErrorCode.USER_SERVICE_NOT_PRIMARY_USER)
