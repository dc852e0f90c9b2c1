package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

/**
 * Forward the `onShowMore` callback into the `onClick` parameter of [ShowMoreButton].
 */
internal class ForwardShowMoreClickAction(val onClick: () -> Unit): () -> Unit {
    override fun invoke() {
        // Each click calls onShowMore once and does nothing else.
        onClick()
    }
}
