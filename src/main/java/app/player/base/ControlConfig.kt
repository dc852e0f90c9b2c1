package app.player.base

/**
 * Options handed to a ControlDelegate through setPlaybackParameters and read back from it.
 */
class ControlConfig(val options: Map<String, Any?>)
