/*
 * Carries one label text; toString prints it as Label rather than LabelItem.
 */
package app.ui.model

data class LabelItem(
    val text: String
) : LabelBase() {
    override fun toString(): String = "Label(text=$text)"
}
