package app.list

/**
 * A [DialogButton] represents a button inside of a Dialog box. A [DialogButton] has a title and a
 * callback to execute when the button is clicked.
 */
data class DialogButton(@JvmField val title: String, @JvmField val action: () -> Unit)
