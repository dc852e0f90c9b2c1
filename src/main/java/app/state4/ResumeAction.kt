package app.state4

/** The screen came back (pull to refresh): reset the counts and load them again. */
object ResumeAction : ReduxAction()
