package app.requesteditems

/** Loading a page failed. */
data class SetNetworkOperationAction(val errors: List<Throwable>) : MyRequestedItemsAction()
