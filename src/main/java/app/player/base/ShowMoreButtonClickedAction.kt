package app.player.base

/** A show-more button of the given section was tapped. */
data class ShowMoreButtonClickedAction(val type: CommentType) : LineItemDetailsAction()
