/*
 * Holds one page of comments with its count, page number and page size, which defaults to 5.
 */
package app.comments

import java.util.AbstractList

data class CommentResult(
    val list: AbstractList<CommentDto>,
    val count: Int,
    val pageNumber: Int,
    val pageSize: Int = 5
)
