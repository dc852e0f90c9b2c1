/*
 * Singleton no-op callback whose invoke has no side effect at all.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriTextButtonLambda11Action : () -> Unit { override operator fun invoke() {} }
