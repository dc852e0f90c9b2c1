/*
 * Sets three Boolean states from the orientation and the field's enabled, read-only and focus
 * flags. The scope argument is not used.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.w_2

internal class FioriSimpleTextFieldKtLandscapeInputDialog1Lambda1(
    private val showDialogState: MutableState<Boolean>,
    private val orientation: Int,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val focused: Boolean,
    private val landscapeState: MutableState<Boolean>,
    private val dialogActiveState: MutableState<Boolean>
) : suspend (w_2) -> Unit {
    override suspend fun invoke(scope: w_2) {
        val currentOrientation = orientation
        // Orientation 2 is landscape.
        val showDialog = currentOrientation == 2 && enabled && !readOnly && focused
        // Orientation 2 with an enabled, editable, focused field gives true. The same field
        // read-only gives false.
        val dialogState = showDialogState
        dialogState.value = showDialog
        val isLandscape = currentOrientation == 2
        landscapeState.value = isLandscape
        // dialogActiveState is only ever set false here. It is cleared whenever the dialog state
        // ends up false and is otherwise left unchanged.
        if (!dialogState.value) {
            dialogActiveState.value = false
        }
    }
}
