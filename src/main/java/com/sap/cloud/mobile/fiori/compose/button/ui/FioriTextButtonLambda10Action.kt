/*
 * Stateless no-op click handler: invoking it does nothing and returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriTextButtonLambda10Action : () -> Unit { override operator fun invoke() {} }
