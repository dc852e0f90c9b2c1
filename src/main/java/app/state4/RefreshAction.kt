package app.state4

/** The number of requisitions arrived. */
data class RefreshAction(val data: Int) : ReduxAction()
