package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Card Footer data
 */
data class MobileCardFooterData constructor(
        /**
         * Card Footer button type
         */
        val buttonType: MobileCardFooterButtonType,
        /**
         * First footer button
         */
        val firstButton: MobileCardFooterButton,
        /**
         * Second footer button
         */
        val secondButton: MobileCardFooterButton? = null,
        /**
         * Layout of card footer contents.
         */
        val oppositeLayout: Boolean = true,
        /**
         * Optional overflow icon button
         */
        val overflowIconButton: MobileCardFooterIconButton? = null,
        /**
         * Card Overflow Menu Data
         */
        val overflowMenu: CardOverflowMenu? = null,
)
