/*
 * No-op click handler: calling it changes nothing and returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriTextButtonLambda6Action : () -> Unit { override operator fun invoke() {} }
