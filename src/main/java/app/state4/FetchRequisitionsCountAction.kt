package app.state4

/** Ask the repository for the number of requisitions. */
object FetchRequisitionsCountAction : ReduxAction()
