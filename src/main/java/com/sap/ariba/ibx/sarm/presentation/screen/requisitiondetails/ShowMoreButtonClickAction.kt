package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

/**
 * Forwards a click on [ShowMoreButton] to its `onClick` callback.
 */
internal class ShowMoreButtonClickAction(val onClick: () -> Unit): () -> Unit {
    override fun invoke() {
        // Invokes the wrapped callback once per click, with no other effect.
        onClick()
    }
}
