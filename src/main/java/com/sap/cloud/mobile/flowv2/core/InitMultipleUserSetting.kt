/*
 * Loads the stored multiple user mode into the registry config; does nothing if the registry is
 * not initialized.
 */
package com.sap.cloud.mobile.flowv2.core

suspend fun initMultipleUserSetting() {
    if (!FlowContextRegistry.isInitialized) {
        return
    }
    val needFlag = FlowContextRegistry.appStoreManager.getMultipleUserMode()
    // Null keeps the current config unchanged.
    if (needFlag != null) {
        FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(multipleUserMode = needFlag))
        FlowContextRegistry.logger.debug("Multiple user mode from database: ${needFlag}")
    } else {
        FlowContextRegistry.logger.debug("Multiple user mode not provided yet.")
    }
}
