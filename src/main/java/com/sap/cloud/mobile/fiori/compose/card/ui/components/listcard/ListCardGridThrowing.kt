package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

// Key lookup placeholder for grid items without keys; it only throws.
private object ListCardGridThrowing {
    /**
     * Every call throws NullPointerException, whatever the index; it never returns normally.
     */
    operator fun invoke(index: Int): Nothing = throw NullPointerException()
}
