package app.requisition.state

/** The list opened. */
object InitialLoadAction : Action()
