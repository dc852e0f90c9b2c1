package app.player.base

/**
 * The listener a ControlDelegate is given through setListener.
 */
interface SessionSetup
