/*
 * Sends a close event through the owner's event queue once a save finishes.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

internal class SaveAndBackClose(
    private val owner: CombinedLineItemDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        owner.eventQueue.send(CloseEvent)
    }
}
