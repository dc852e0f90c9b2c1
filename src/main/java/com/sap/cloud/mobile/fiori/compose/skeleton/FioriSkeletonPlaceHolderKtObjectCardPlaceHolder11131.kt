package com.sap.cloud.mobile.fiori.compose.skeleton

/**
 * No-op callback.
 */
internal val requestAccessibilityActionPerform: () -> Unit = {}
