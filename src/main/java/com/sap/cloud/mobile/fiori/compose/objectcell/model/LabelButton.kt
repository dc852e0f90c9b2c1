package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType

/**
 * A labelled button element. By default onClickWithIndex forwards to onClick, so passing only
 * onClick covers both.
 */
data class LabelButton(
    val label: String = "Button",
    val onClick: () -> Unit = {},
    val onClickWithIndex: (Int, CellModel) -> Unit = { _, _ -> onClick() },
    val semanticType: FioriButtonSemanticType = FioriButtonSemanticType.Neutral,
    val enabled: State<Boolean> = mutableStateOf(true),
) {
    // Wraps a plain click handler so that it ignores the arguments of onClickWithIndex
    constructor(
        enabled: State<Boolean>,
        onClick: () -> Unit,
    ) : this(label = "Button", onClick = onClick, enabled = enabled)
}
