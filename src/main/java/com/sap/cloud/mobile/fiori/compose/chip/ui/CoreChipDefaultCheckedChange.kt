package com.sap.cloud.mobile.fiori.compose.chip.ui

/**
 * Checked change callback that ignores the new value.
 */
internal class CoreChipDefaultCheckedChange : (Boolean) -> Unit {
    /**
     * Clicks that reach this callback change nothing.
     */
    override fun invoke(checked: Boolean) {
    }
}
