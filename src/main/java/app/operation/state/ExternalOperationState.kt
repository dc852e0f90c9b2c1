package app.operation.state

import app.state.NetworkOperation

/** The network state shared between screens. */
data class ExternalOperationState(val operation: NetworkOperation)
