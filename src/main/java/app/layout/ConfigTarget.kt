package app.layout

/**
 * What BasePlayer.applyConfig applies settings to.
 */
interface ConfigTarget
