/*
 * Wraps one CardUiModel as a list item; toString prints it as Card, the same as CardCell.
 */
package app.ui.model

data class CardListItem(
    val cardData: CardUiModel
) : CardBase() {
    override fun toString(): String = "Card(cardData=$cardData)"
}
