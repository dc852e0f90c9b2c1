package app.player.base

/** The sections of the line-item details screen that a show-more button opens. */
enum class CommentType {
    COMMENTS,
    ITEM_DETAILS,
}
