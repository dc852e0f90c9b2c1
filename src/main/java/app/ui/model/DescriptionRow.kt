/*
 * Carries one plain text string as a row on a card.
 */
package app.ui.model

data class DescriptionRow(
    val text: String
) : CardItem()
