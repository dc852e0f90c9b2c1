/*
 * A warning flow message with a required text, an optional title, and positive and negative
 * buttons, each with optional text and an ActionListener. It is compared by value over all six
 * fields.
 */
package app.flow

import action.ActionListener

class WarningMessage(
    val message: String,
    val title: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
    val positiveAction: ActionListener?,
    val negativeAction: ActionListener?
) : FlowMessage() {
    /**
     * Listeners are compared with their own equals, so warnings built with different listener
     * instances differ unless ActionListener defines equality.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (
                other is WarningMessage
                        && message == other.message
                        && title == other.title
                        && positiveButtonText == other.positiveButtonText
                        && negativeButtonText == other.negativeButtonText
                        && positiveAction == other.positiveAction
                        && negativeAction == other.negativeAction
                )

    /**
     * Mirrors equals field for field, with null fields adding 0, so equal warnings hash alike. A
     * field added to one method must be added to the other.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (positiveButtonText?.hashCode() ?: 0)
        result = 31 * result + (negativeButtonText?.hashCode() ?: 0)
        result = 31 * result + (positiveAction?.hashCode() ?: 0)
        result = 31 * result + (negativeAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Warning(" +
            "message=$message, " +
            "title=$title, " +
            "positiveButtonText=$positiveButtonText, " +
            "negativeButtonText=$negativeButtonText, " +
            "positiveAction=$positiveAction, " +
            "negativeAction=$negativeAction" +
            ")"
    }
}
