/*
 * No-op click handler used by the third button in the column.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriTextButtonLambda12Action3 : () -> Unit { override operator fun invoke() {} }
