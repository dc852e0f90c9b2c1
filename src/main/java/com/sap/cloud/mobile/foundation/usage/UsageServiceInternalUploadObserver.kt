/*
 * Reacts to WorkInfo updates of the usage upload work. On a cancelled or failed state it reads the
 * error message and error code (default -1) from the output data, and on any other state except
 * success it reads the upload progress (default 0).
 */
package com.sap.cloud.mobile.foundation.usage

import androidx.work.WorkInfo

internal class UsageServiceInternalUploadObserver : (WorkInfo) -> Unit {
    override fun invoke(info: WorkInfo) {
        if (info.state != WorkInfo.State.SUCCEEDED) {
            if (info.state == WorkInfo.State.CANCELLED || info.state == WorkInfo.State.FAILED) {
                info.outputData.getString("usage.upload.worker.error");
                info.outputData.getInt("usage.upload.worker.error.code", -1);
            } else {
                info.progress.getInt("progress.usage.upload", 0);
            }
        }
    }
}
