package com.sap.cloud.mobile.fiori.compose.listpicker.ui

//Shows the picker dialog on a click.
private fun onClickShowDialog(state: ListPickerState): () -> Unit = {
    ShowExitDialog(state)
}
