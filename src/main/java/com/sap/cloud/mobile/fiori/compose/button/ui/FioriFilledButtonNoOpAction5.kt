package com.sap.cloud.mobile.fiori.compose.button.ui

/** Click action that does nothing. */
internal object FioriFilledButtonNoOpAction5 : () -> Unit { override fun invoke() { } }
