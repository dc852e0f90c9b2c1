package app.ui.model

/**
 * Creation time is a ready-made String; this model does no date handling.
 */
data class CommentUiModel(
    val initials: String,
    val createdBy: String,
    val createdAt: String,
    val persona: String,
    val comment: String,
    val isSupplierRelevant: Boolean
) {
    /** The comment's text, as the details sheet reads it. */
    val text: String get() = comment
}
