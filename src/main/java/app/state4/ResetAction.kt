package app.state4

/** Reload after an error: reset the counts and load them again. */
object ResetAction : ReduxAction()
