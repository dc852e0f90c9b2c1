package app.action

/** Logged when the user opens a predefined package (kit) from the home screen. */
object KitIsSelected : NamedAction("kitIsSelected")
