/*
 * Header action data: a required HeaderActionType plus optional icon button and overflow menu
 * parts, null or empty by default.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

public data class MobileCardHeaderAction(
    public val actionType: HeaderActionType,
    public val iconActionButton: IconActionButton? = null,
    public val overflowMenuItems: List<*>? = emptyList<Nothing>(),
    public val overflowIconButton: Any? = null,
    public val overflowMenu: CardOverflowMenu? = null
)
