package app.requesteditems

import app.requesteditems.dto.RequestedItemsPage

/** A page of requested items arrived. */
data class PageLoadedAction(val page: RequestedItemsPage) : MyRequestedItemsAction()
