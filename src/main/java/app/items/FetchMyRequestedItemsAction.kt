package app.items

/** Load the first page of the user's requested items. */
object FetchMyRequestedItemsAction : Action()
