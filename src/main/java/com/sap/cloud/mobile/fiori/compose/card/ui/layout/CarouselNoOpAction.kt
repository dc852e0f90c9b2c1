/*
 * Singleton function object that does nothing when invoked; returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

internal object CarouselNoOpAction: () -> Unit {
    override fun invoke() {
    }
}
