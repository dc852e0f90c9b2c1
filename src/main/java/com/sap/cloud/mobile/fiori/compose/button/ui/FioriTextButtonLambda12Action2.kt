/*
 * No-op click handler used by the second button in the column.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriTextButtonLambda12Action2 : () -> Unit { override operator fun invoke() {} }
