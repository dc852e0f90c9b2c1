package app.requesteditems

/** Load the page numbered [page] (from 1). */
data class LoadPageAction(val page: Int) : MyRequestedItemsAction()
