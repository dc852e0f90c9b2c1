package app.action

/** An analytics action: what the user did or what happened, under a fixed name. */
abstract class NamedAction(val name: String)
