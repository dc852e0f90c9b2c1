/*
 * Runs client-policy retrieval as a WorkManager job. It reads the settings target from the input
 * data and passes the outcome back through output keys that AutoRetrievePoliciesHandler reads.
 */
package com.sap.cloud.mobile.foundation.settings

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget

/**
 * Worker to retrieve client policies.
 */
internal class ClientPoliciesWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {

        // A missing or unrecognised target name falls back to DEVICE; for example, "USER" selects
        // USER, while null selects DEVICE.
        val target = when (inputData.getString("worker.input.client.policy.target")) {
            SettingsTarget.DEVICE.name -> SettingsTarget.DEVICE
            SettingsTarget.USER.name -> SettingsTarget.USER
            SettingsTarget.APPLICATION.name -> SettingsTarget.APPLICATION
            else -> SettingsTarget.DEVICE
        }

        return when (val result = ClientPolicyService().retrieveClientPolicies(target)) {
            is SuccessResult -> {
                                // The policies are stored as their toString() text, and the
                                // handler later decodes that text with jsonConfig.
                                val dataString = result.value.toString()
                Result.success(workDataOf("worker.client.policy.data" to dataString))
            }
            is Failure -> {
                Result.failure(workDataOf("worker.client.policy.error" to result.message))
            }
            else -> Result.failure()
        }
    }
}
