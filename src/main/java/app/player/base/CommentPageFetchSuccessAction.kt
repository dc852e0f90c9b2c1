package app.player.base

import app.comments.CommentResult

/** A further page of comments arrived. */
data class CommentPageFetchSuccessAction(val page: CommentResult) : LineItemDetailsAction()
