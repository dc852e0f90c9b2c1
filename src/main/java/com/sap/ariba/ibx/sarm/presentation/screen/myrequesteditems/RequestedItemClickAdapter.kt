/*
 * Forwards each clicked card id unchanged to the wrapped callback, giving a single instance that
 * RequestedItemsCell can remember.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import app.ui.model.RequestedItemCardId

internal class RequestedItemClickAdapter(
    private val onItemClick: (RequestedItemCardId) -> Unit
) : (RequestedItemCardId) -> Unit {

    override fun invoke(item: RequestedItemCardId) {
        onItemClick(item)
    }
}
