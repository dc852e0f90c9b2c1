package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

// Default content type of a grid item: none.
internal object ListCardGridNoKey {
    /**
     * Returns null for every item, so all grid items share one content type.
     */
    operator fun invoke(item: Any?): Any? = null
}
