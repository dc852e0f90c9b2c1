package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Model of an Action Button for an Object Cell
 *
 * @param icon Required image to be displayed in the Button
 * @param onClickWithIndex Lambda for handling click events with access to the index of the action in the [FioriObjectCell].
 *  This parameter is used to determine the index of the [FioriObjectCell] action that the user has selected.
 *  Use [onClick] as a convenient wrapper when index is not needed.
 * @param enabled True if the Button is to be enabled for use
 *
 */
data class Action(
    val icon: FioriIcon,
    var onClickWithIndex: (Int, CellModel) -> Unit = { _, _ -> },
    var enabled: MutableState<Boolean> = mutableStateOf(true)
) {
    // Delegates with defaults, then overwrites both vars; the wrapped onClick receives neither the
    // index nor the cell.
    constructor(
        icon: FioriIcon,
        onClick: () -> Unit,
        enabled: MutableState<Boolean>
    ) : this(icon) {
        onClickWithIndex = { _, _ -> onClick() }
        // The passed state holder is stored, not copied, so outside writes to it enable or disable
        // this action.
        this.enabled = enabled
    }
}
