package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

//Describes the label together with the value for accessibility.
private fun ListPickerLabelAndValueDescription(label: () -> Any?, value: String): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "${label()} $value"
}
