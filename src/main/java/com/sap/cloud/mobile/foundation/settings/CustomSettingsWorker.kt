/*
 * A WorkManager coroutine worker that fetches custom settings for one target and key path and
 * returns the raw response through its output Data. The request runs on the IO dispatcher and only
 * when MobileService reports ready. A success stores the value under "worker.client.policy.data".
 * Every failure path except the bare else branch stores a message under
 * "worker.client.policy.error", which is the key AutoLoadWorkInfoMapper reads.
 */
package com.sap.cloud.mobile.foundation.settings

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.settings.policies.CustomSettingsEntity
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomSettingsWorker<R: CustomSettingsEntity>(
    appContext: Context,
    params: WorkerParameters
):
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The match is exact and case sensitive, so a null, unknown or lower-case value such as
        // "user" falls back to DEVICE.
        val target = when (inputData.getString("worker.input.client.policy.target")) {
            "USER" -> SettingsTarget.USER
            "APPLICATION" -> SettingsTarget.APPLICATION
            else -> SettingsTarget.DEVICE
        }
        val keyPath = inputData.getString("worker.custom.settings.key.path.data")
        // A missing key path fails the work at once, without any network call.
        return if(keyPath == null) {
            Result.failure(workDataOf("worker.client.policy.error" to "Key path is missing."))
        } else {
            val customSettingsService = CustomSettingsService()
            return when (val response = withContext(Dispatchers.IO) {
                if (!MobileService.isReady()) {
                    // The not-ready case becomes a failed Result that carries this message.
                    return@withContext Failure("Settings parameter, or http client not ready, or authenticated yet.")
                }
                // The settings URL for the target gets "/keyPath" appended, so keyPath "theme"
                // requests "<settings url>/theme".
                return@withContext CustomSettingsService.sendRequest(
                    ClientPolicyService.getSettingsUrl(target).plus("/$keyPath"),
                    true
                )
            }) {
                is SuccessResult<*> -> {
                    Result.success(workDataOf("worker.client.policy.data" to response.value))
                }
                is Failure -> {
                    Result.failure(workDataOf("worker.client.policy.error" to response.message))
                }
                else -> Result.failure()
            }
        }
    }
}
