/*
 * Wraps one CardUiModel as a cell; toString prints it as Card, not CardCell.
 */
package app.ui.model

data class CardCell(
    val cardData: CardUiModel
) : CardCellBase() {
    override fun toString(): String = "Card(cardData=$cardData)"
}
