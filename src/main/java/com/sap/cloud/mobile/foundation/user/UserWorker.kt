/*
 * Runs as a WorkManager coroutine job that fetches the user through UserService and returns the
 * outcome as output Data. A success is stored as the user's text form under "key_user_info"; a
 * failure marks the work failed and puts the message under "key_error_message".
 */
package com.sap.cloud.mobile.foundation.user

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

internal class UserWorker(appContext: Context,
    params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val response = UserService().retrieveUser(false)
        return when (response) {
            is SuccessResult -> {
                // Data carries only plain values, so the user travels as its toString text rather
                // than as an object.
                val user = response.value.toString()
                val output: Data = Data.Builder()
                    .putString("key_user_info", user)
                    .build()
                Result.success(output)
            }

            is Failure -> {
                val error = response.message
                val output: Data = Data.Builder()
                    .putString("key_error_message", error)
                    .build()
                Result.failure(output)
            }
        }
    }
}
