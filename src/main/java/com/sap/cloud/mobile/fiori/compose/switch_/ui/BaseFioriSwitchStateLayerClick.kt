/*
 * Click handler that reports the flipped checked value, so a checked switch sends false. A null
 * callback makes the click do nothing.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

internal class BaseFioriSwitchStateLayerClick(
    private val checked : Boolean,
    private val onCheckedChange : ((Boolean) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        onCheckedChange?.invoke(!checked)
    }
}
