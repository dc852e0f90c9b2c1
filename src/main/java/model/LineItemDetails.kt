package model

import app.comments.CommentResult

/** A line item together with the first page of its comments. */
data class LineItemDetails(val lineItem: Any?, val comments: CommentResult)
