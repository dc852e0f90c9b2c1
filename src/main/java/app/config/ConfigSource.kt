package app.config

/**
 * Where BasePlayer.applyConfig reads its settings from.
 */
interface ConfigSource
