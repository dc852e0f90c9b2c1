package app.state4

/** The screen opened: start loading the counts. */
object InitAction : ReduxAction()
