package app.ui.model

/** One label of a card's status info row. */
abstract class LabelBase
