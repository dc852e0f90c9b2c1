package com.sap.cloud.mobile.foundation.clientresources

import androidx.work.WorkInfo
import com.sap.cloud.mobile.foundation.mobileservices.Failure

/**
 * Returns a Failure object if the work failed with an error message.
 * Returns null for other states and for a failed work without a message.
 */
internal val autoDownloadClientResourceWorkInfo = { workInfo: WorkInfo ->
    when (workInfo.state) {
        WorkInfo.State.SUCCEEDED -> null
        WorkInfo.State.FAILED -> {
            val outputData = workInfo.outputData
            // The worker writes this key both when the download fails and when saving fails, so
            // both kinds of failure reach this point.
            val _error = outputData.getString(ClientResourceDownloadWorker.RESOURCE_DOWNLOAD_ERROR)
            _error?.let { Failure(it) }
        }
        else -> null
    }
}
