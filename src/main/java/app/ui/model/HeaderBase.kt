package app.ui.model

/** The header row at the top of a list screen. */
abstract class HeaderBase
