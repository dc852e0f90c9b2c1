package redux

import app.comment.state.CommentAction
import com.sap.ariba.ibx.sarm.redux.ReduxStore

/** A middleware of the requisition-details store. */
typealias Middleware = suspend (ReduxStore, CommentAction, SuspendHandler) -> Unit
