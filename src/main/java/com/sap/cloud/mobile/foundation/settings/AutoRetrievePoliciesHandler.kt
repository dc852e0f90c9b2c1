/*
 * Turns the WorkInfo of a client-policy retrieval job into a service result: a SuccessResult
 * holding decoded ClientPolicies, a Failure holding the worker's error text, or null while the job
 * is unfinished, after it is cancelled, or when it left no output.
 */
package com.sap.cloud.mobile.foundation.settings

import androidx.work.WorkInfo
import com.sap.cloud.mobile.foundation.common.jsonConfig
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies

internal object AutoRetrievePoliciesHandler : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The cast throws ClassCastException for anything other than a WorkInfo.
        val workInfo = p1 as WorkInfo
        val status = workInfo.state
        val outputData = workInfo.outputData

        when (status) {
            WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {
                return null
            }

            WorkInfo.State.SUCCEEDED -> {
                // This key matches the one ClientPoliciesWorker writes on success, and any
                // decoding exception from this string is not caught here.
                val successString = outputData.getString("worker.client.policy.data")

                if (successString != null) {

                    val clientPolicies = jsonConfig.decodeFromString(ClientPolicies.serializer(), successString)
                    return SuccessResult(clientPolicies)

                } else {
                    return null
                }
            }

            WorkInfo.State.FAILED -> {
                val errorString = outputData.getString("worker.client.policy.error")

                if (errorString != null) {
                    // A failure with no error data, such as the worker's plain Result.failure(),
                    // gives null rather than a Failure.
                    return Failure(errorString)
                } else {
                    return null
                }
            }

            WorkInfo.State.CANCELLED -> {
                return null
            }
        }
    }
}
