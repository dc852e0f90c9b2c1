package app.ui.model

/** One entry of a card list: a card, or the item that loads the next page. */
abstract class CardCellBase
