package callback

/** An action with no argument and no result, run when a control is used. */
typealias ActionCallback = () -> Unit
