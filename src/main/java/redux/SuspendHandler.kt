package redux

import app.comment.state.CommentAction

/** The rest of the requisition-details middleware chain, taking the action on. */
typealias SuspendHandler = suspend (CommentAction) -> Unit
