package app.player.base

/** The actions of the line-item details store. */
sealed class LineItemDetailsAction
