package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.focus.FocusProperties

//Keeps the element from taking the focus.
private fun ListPickerNotFocusable(): FocusProperties.() -> Unit = {
    canFocus = false
}
