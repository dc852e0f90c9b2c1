/*
 * Background worker that turns screenshots off by writing false to the "screenshotEnabled"
 * preference and then reports success.
 */
package com.sap.ariba.ibx.global.pendingtask.task

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl

class DisableScreenShotTask(
    context: Context,
    params: WorkerParameters,
    private val appPreferences: AppPreferences
) : Worker(context, params) {
    override fun doWork(): Result {
        (appPreferences as AppPreferencesImpl).preferences.edit().putBoolean("screenshotEnabled", false).apply()
        return Result.success()
    }
}
