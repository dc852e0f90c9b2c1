package app.ui.model

data class CommentListItem(
    val data: CommentUiModel
) : ListItem() {
    /** The details list reads the comment under this name. */
    val comment: CommentUiModel get() = data

    /**
     * Prints as CommentItem(...), the label CommentItemCell also uses, not CommentListItem(...).
     */
    override fun toString(): String = "CommentItem(data=$data)"
}
