/*
 * Groups a card's header with an untyped, nullable selection and an untyped list of extended
 * header items.
 */
package app.ui.model

data class CardUiModel(
    val selectedItemData: Any?,
    val cardHeaderData: CardHeaderData,
    val extendedHeaderItems: List<*>
)
