/*
 * Turns a finished WorkManager job into a result: SUCCEEDED parses the stored user JSON into a
 * SuccessResult, and FAILED wraps the stored error message in a Failure.
 */
package com.sap.cloud.mobile.foundation.user

import androidx.work.WorkInfo
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

internal class AutoRetrieveUserInformation: (WorkInfo) -> Any? {
    override operator fun invoke(workInfo: WorkInfo): Any? {
        when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> workInfo.outputData.getString("key_user_info")?.let {
                return SuccessResult(User.fromJson(it))
            }
            WorkInfo.State.FAILED -> workInfo.outputData.getString("key_error_message")?.let {
                return Failure(it)
            }
            else -> {}// do nothing here
        }
        // Reached for enqueued, running, blocked or cancelled jobs, or when the expected output
        // key is absent.
        return null
    }
}
