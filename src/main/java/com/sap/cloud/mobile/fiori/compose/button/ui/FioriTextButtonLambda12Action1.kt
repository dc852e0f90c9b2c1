/*
 * No-op click handler used by the first button in the column.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriTextButtonLambda12Action1 : () -> Unit { override operator fun invoke() {} }
