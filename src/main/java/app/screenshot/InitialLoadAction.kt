package app.screenshot

/** The settings screen opened. */
object InitialLoadAction : Action()
