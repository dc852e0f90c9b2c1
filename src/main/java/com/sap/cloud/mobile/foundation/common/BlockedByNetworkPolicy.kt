package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Blocked by network policy Exception.
 * @param errorMessage error message
 * @param code error code
 */
class BlockedByNetworkPolicy(errorMessage: String, code: ServiceErrorCode) : SDKExceptions(errorMessage, code)
