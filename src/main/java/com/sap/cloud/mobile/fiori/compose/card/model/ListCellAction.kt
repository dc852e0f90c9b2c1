package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * List Cell Action Data
 *
 */
data class ListCellAction constructor(
        /**
         * Cell Action Type
         */
        val actionType: ListCellActionType,
        val textActionButton: ActionButton? = null,
        val iconActionButtons: List<IconActionButton> = emptyList(),
        val overflowMenuItems: List<MenuItem>? = emptyList(),
)
