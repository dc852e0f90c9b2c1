package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Provides callback actions for the [MobileCard]
 * @property interactionMode The generic interaction mode. See [MobileCardInteractionMode] for definitions of the enum values.
 * @property cardClickable Determines if the entire card is clickable
 * @property onCardClick Supports click actions at user tapping the card when cardClickable is set to true
 * @property headerBodyClickable Determines if the header and body of the [MobileCard] are click-able as a single unit
 * @property onHeaderBodyClick Supports click actions at user tapping the card header and body as a single unit
 * @property headerClickable Determines if the card header is clickable
 * @property onHeaderClick Supports click actions at user tapping the card header
 * @property bodyClickable Determines if the card body is clickable
 * @property onBodyClick Supports click actions at user tapping the card body
 */
public data class MobileCardInteractionData(
    public val interactionMode: MobileCardInteractionMode = MobileCardInteractionMode.CARD_CONTAINER,
    public val cardClickable: Boolean = true,
    public val onCardClick: (() -> Unit)? = {},
    public val headerBodyClickable: Boolean = false,
    public val onHeaderBodyClick: (() -> Unit)? = null,
    public val headerClickable: Boolean = false,
    public val onHeaderClick: (() -> Unit)? = null,
    public val bodyClickable: Boolean = false,
    public val onBodyClick: (() -> Unit)? = null
)
