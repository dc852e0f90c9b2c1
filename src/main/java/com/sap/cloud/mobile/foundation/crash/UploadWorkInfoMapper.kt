package com.sap.cloud.mobile.foundation.crash

import androidx.work.WorkInfo

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker

/**
 * Maps the WorkInfo of the crash upload work to its result.
 */
@Suppress("unused")
class UploadWorkInfoMapper : ((WorkInfo) -> ServiceMarker?) {

    /**
     * Returns null for states other than SUCCEEDED and FAILED, and for FAILED when no error string
     * is stored under the key that CrashUploadWorker writes it to.
     */
    override fun invoke(workInfo: WorkInfo): ServiceMarker? {
        val data = workInfo.outputData
        return when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                // Defaults to 0 when the output holds no count.
                val response = data.getInt("worker.crash.upload.data", 0)
                SuccessResult(response)
            }
            WorkInfo.State.FAILED -> {
                data.getString("worker.crash.upload.error")?.let {
                    Failure(it)
                }
            }
            else -> null
        }
    }
}
