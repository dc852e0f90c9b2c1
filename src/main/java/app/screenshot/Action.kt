package app.screenshot

/** The actions of the settings store. */
abstract class Action
