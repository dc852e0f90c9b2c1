package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode

/**
 * Base class of the SDK specific exceptions.
 * @property message error message
 * @property errorCode error code
 */
sealed class SDKExceptions(override val message: String?, val errorCode: ServiceErrorCode): Exception(message)
