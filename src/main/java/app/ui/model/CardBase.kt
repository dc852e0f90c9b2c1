package app.ui.model

/** One entry of the requisitions list: a card, or the footer that loads the next page. */
abstract class CardBase
