/*
 * Receives the logout activity's Boolean, clears the activity's contract reference and resumes the
 * waiting coroutine with that same value.
 */
package com.sap.cloud.mobile.foundation.user

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeleteRegistrationResultCallback (val continuation : Continuation<Boolean>): ((Boolean) -> Unit) {

    override operator fun invoke(cancelled: Boolean) {
        UserService.logger.info("user logout activity done with result: " + cancelled)
        UserLogoutActivity.contract = null
        continuation.resume(cancelled)
    }

}
