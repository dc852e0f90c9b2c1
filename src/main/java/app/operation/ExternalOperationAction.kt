package app.operation

/** Actions that share one screen's network state with another. */
sealed class ExternalOperationAction
