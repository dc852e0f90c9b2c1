package app.ui.model

/** One row of a card below its header: a description, a row with parameters or a tag. */
abstract class CardItem
