package com.sap.cloud.mobile.fiori.compose.skeleton

/**
 * No-op callback taking a String.
 */
internal val requestFocus: (String) -> Unit = {}
