package com.sap.cloud.mobile.fiori.compose.button.ui

/** Click action of the symbol and label button preview; does nothing. */
internal object PreviewSymbolLabelButtonAction : () -> Unit { override fun invoke() { } }
