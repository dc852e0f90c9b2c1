package com.sap.cloud.mobile.fiori.compose.card.model

import app.keyvalue.KeyValueCellContent

/**
 * Defines the content and clickable action for a KeyValueCell as used in a MobileCard
 * @property content The KeyValueCellContent instance that represents the cell's data content to layout
 * @property onActionPerformed The action triggered when the cell is clicked or tapped; null triggers no callback.
 */
public data class MobileCardKeyValueCellData(
    public val content: KeyValueCellContent,
    public val onActionPerformed: (() -> Unit)? = null
)
