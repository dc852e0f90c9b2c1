package com.sap.cloud.mobile.flowv2.util

import android.app.Application
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.foundation.mobileservices.K_2
import com.sap.cloud.mobile.foundation.mobileservices.L_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns a success result holding `true`, or a failure result carrying the error message.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun executeMigrationAsync(
    app: Application,
    migrationModel: IMigrationFlowModel
) = withContext(Dispatchers.IO) {
    logger.info("Begin to execute the migration...")
    // Missing user info returns the same success value as a finished migration, skipping both
    // prepare steps.
    try {
        // Prepare user info
        val userInfo = prepareUserInfo(migrationModel) ?: return@withContext L_2(true)

        // Prepare the application data.
        prepareApplicationData(migrationModel, app, userInfo)

        // Prepare the user secure data.
        prepareUserSecureData(migrationModel, app, userInfo)

        L_2(true)
    } catch (e: Exception) {
        logger.error("Migration failed: ${e.message ?: "unknown error"} ")
        // Any exception becomes a failure result, using the localized message when the exception
        // has none.
        K_2(e.message ?: app.getString(R.string.migration_failed))
    }
}
