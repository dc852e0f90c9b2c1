package com.sap.cloud.mobile.foundation.remotenotification

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to Dispatchers.IO and reports once through callback: onSuccess on SuccessResult,
 * otherwise onError with the failure message.
 */
internal suspend fun RemoteNotificationDelegate.registerDeviceToken(token: String, remoteNotificationParameters: RemoteNotificationParameters, callback: PushResultCallback) =
    withContext(Dispatchers.IO) {
        when (val result = registerDeviceTokenInThread(remoteNotificationParameters, token)) {
            is SuccessResult<*> -> callback.onSuccess()
            is Failure -> callback.onError(Exception(result.message))
        }
    }
