package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

//Sets no semantics, so that those of the child elements are cleared.
private fun ListPickerClearSemantics(): SemanticsPropertyReceiver.() -> Unit = {}
