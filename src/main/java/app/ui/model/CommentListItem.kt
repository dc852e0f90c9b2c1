package app.ui.model

data class CommentListItem(
    val data: CommentUiModel
) : ListItem() {
    /**
     * Prints as CommentItem(...), the label CommentItemCell also uses, not CommentListItem(...).
     */
    override fun toString(): String = "CommentItem(data=$data)"
}
