package app.comment.state

/**
 * An action of the requisition comment screen, handled by the requisition details reducer.
 */
abstract class CommentAction
