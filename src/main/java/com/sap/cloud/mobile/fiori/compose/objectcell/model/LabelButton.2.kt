package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType

/**
 * A labelled button element.
 */
internal data class LabelButton(
    val label: String = "Button",
    val onClickWithIndex: OnClickWithIndex = { _, _ -> },
    val semanticType: FioriButtonSemanticType = FioriButtonSemanticType.Neutral,
    val enabled: State<Boolean> = mutableStateOf(true),
) {
    // Wraps a plain click handler so that it ignores the arguments of onClickWithIndex
    constructor(
        enabled: State<Boolean>,
        onClick: () -> Unit,
    ) : this(onClickWithIndex = { _, _ -> onClick() }, enabled = enabled)
}
