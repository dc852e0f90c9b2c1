package com.sap.cloud.mobile.fiori.compose.objectcell.model

/**
 * By default onClickWithIndex forwards to onClick, so passing only onClick covers both.
 */
data class LabelButton(
    val label: String,
    val onClick: () -> Unit = {},
    val onClickWithIndex: (Int, CellModel) -> Unit = { _, _ -> onClick() }
)
