package app.items

/** Reload the first page, e.g. after a new requisition was created. */
object ReloadMyRequestedItemsAction : Action()
