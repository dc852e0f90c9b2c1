package app.items

/** The user pulled to refresh the requested items. */
object PullToRefreshAction : Action()
