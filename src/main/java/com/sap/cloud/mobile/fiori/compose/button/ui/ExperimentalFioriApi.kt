package com.sap.cloud.mobile.fiori.compose.button.ui

/** Marks the button forms whose parameters may still change; their callers opt in. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalFioriApi
