/*
 * Callback that does nothing, for slots that require a () -> Unit.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

private class ListPickerSectionHeaderNoOp : () -> Unit {
    override fun invoke() {
        // no op
    }
}
