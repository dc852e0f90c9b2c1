package app.requesteditems

import app.state.NetworkOperation

/** The first page loaded elsewhere (home) replaces the list. */
data class SetExternalStateAction(val state: NetworkOperation) : MyRequestedItemsAction()
