package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2

//Provides the semantics value of the label.
private fun ListPickerAccessibilityLabelAndValue(
    labelText: CharSequence
): SemanticsPropertyReceiver.() -> Unit =
    {
        this[s_2.D] = "$labelText"
    }
