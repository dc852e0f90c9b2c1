package app.requisition.state

/** Reload the list from the first page. */
object ReloadRequisitionsAction : Action()
