package com.sap.cloud.mobile.fiori.compose.chip.ui

/**
 * Click action of the chip that reports the inverted checked state.
 */
internal class CoreChipToggleAction(val checked: Boolean, val onCheckedChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        // Reports the inverse of the value captured at construction, so a new instance is needed
        // whenever checked changes.
        onCheckedChange(!checked)
    }
}
