/*
 * Wraps one CommentUiModel as a cell; toString prints it as CommentItem.
 */
package app.ui.model

data class CommentItemCell(
    val data: CommentUiModel
) : CellItemBase() {
    override fun toString(): String = "CommentItem(data=$data)"
}
