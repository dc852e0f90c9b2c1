package app.player.base

/** Loading a further page of comments failed. */
data class CommentPageFetchFailedAction(val errors: List<Throwable>) : LineItemDetailsAction()
