package app.player.base

/** Loading the line item failed, for these reasons. */
data class FetchFailureAction(val errors: List<Throwable>) : LineItemDetailsAction()
