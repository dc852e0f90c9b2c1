package callback

/** A listener told of a state that turned on or off (a toggled icon, an enabled scanner, a laid-out pane). */
typealias ActionListener = (Boolean) -> Unit
