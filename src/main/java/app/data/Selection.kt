package app.data

/**
 * The selection BasePlayer.applySelection applies.
 */
interface Selection
