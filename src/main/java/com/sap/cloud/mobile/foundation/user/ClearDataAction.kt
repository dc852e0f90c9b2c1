package com.sap.cloud.mobile.foundation.user

/**
 * The data access operation: clearData.
 */
internal suspend fun clearDataAction() {
}
