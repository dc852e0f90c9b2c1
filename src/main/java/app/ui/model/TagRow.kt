/*
 * Carries a tag's text and its TagColor as a row on a card; toString prints it as Tag.
 */
package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.data.TagColor

data class TagRow(
    val text: String,
    val tagColor: TagColor
) : CardItem() {
    override fun toString(): String = "Tag(text=$text, tagColor=$tagColor)"
}
