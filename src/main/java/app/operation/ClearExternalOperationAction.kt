package app.operation

/** Forget the shared network state. */
object ClearExternalOperationAction : ExternalOperationAction()
