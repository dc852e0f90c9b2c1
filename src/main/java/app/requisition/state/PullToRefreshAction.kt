package app.requisition.state

/** The user pulled the list to refresh it. */
object PullToRefreshAction : Action()
