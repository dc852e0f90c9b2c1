package com.sap.cloud.mobile.foundation.user

/**
 * The store access operation: disableBiometric.
 */
internal suspend fun disableBiometricAction() {
}
