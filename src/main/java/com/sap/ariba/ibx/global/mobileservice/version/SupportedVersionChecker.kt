/*
 * Reads the client-version settings through JsonPropertyProvider and publishes on upgradeStateFlow
 * whether the running version is older than the configured minimum. Collectors see
 * SUPPORTED_VERSION until a suspending call to checkSupportedMinVersion emits, and the comparison
 * uses only major, minor and patch.
 */
package com.sap.ariba.ibx.global.mobileservice.version

import com.sap.ariba.ibx.global.mobileservice.jsonproperty.JsonPropertyProvider
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger3 as Logger
import app.version.SupportedVersion
import serialization.JsonParser as SettingsStore

class SupportedVersionChecker(private val currentVersion: VersionNumber, private val settingsStore: SettingsStore) {

    private val upgradeState = MutableStateFlow(VersionUpgrade.SUPPORTED_VERSION)
    val upgradeStateFlow = upgradeState as StateFlow<VersionUpgrade>

    suspend fun checkSupportedMinVersion() {
        val result = JsonPropertyProvider.provideProperty<SupportedVersion>(settingsStore)
        // handle other error cases
        if (result !is SuccessResult) {
            Logger.tree.info("No mobileservices\\settingsExchange\\clientVersions custom settings defined")
            return
        }

        Logger.tree.debug("Min supported version: ${result.a ?: ""}")
        val minVersionValue = result.a?.minVersion
        val minVersionNumber = minVersionValue?.let { VersionNumber(it) } ?: currentVersion
        val currentVersionNumber = currentVersion
        val isDeprecated = VersionNumber.isOlderThan(currentVersionNumber, minVersionNumber)

        val upgradeValue = if (isDeprecated) VersionUpgrade.DEPRECATED_VERSION else VersionUpgrade.SUPPORTED_VERSION
        upgradeState.emit(upgradeValue)
    }
}
