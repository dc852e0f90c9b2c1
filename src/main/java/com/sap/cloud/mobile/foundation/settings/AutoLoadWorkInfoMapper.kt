/*
 * Maps a WorkManager WorkInfo to a ServiceMarker by reading the output keys that
 * CustomSettingsWorker writes. A failed work item carrying an error string becomes a Failure.
 * States other than SUCCEEDED and FAILED give null.
 */
package com.sap.cloud.mobile.foundation.settings

import androidx.work.WorkInfo
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker

/** Mapping WorkInfo to Result
 */
private class AutoLoadWorkInfoMapper : (WorkInfo) -> ServiceMarker? {

    override fun invoke(workInfo: WorkInfo): ServiceMarker? {
        return when(workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                if(workInfo.outputData.getString("worker.client.policy.data") != null)
                    throw NullPointerException()
                else null
            }
            // A failed work item with no error string under the key also maps to null, not to a
            // Failure.
            WorkInfo.State.FAILED -> {
                // client error Failure
                workInfo.outputData.getString("worker.client.policy.error")?.let {
                    Failure(it)
                }
            }
            else -> null
        }
    }
}
