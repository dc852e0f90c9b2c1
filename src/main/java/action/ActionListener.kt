package action

/** An action that a flow message's button runs; the flow runs it in its own coroutine scope. */
typealias ActionListener = suspend () -> Unit
