package app.operation

import app.state.NetworkOperation

/** Share this network state. */
data class SetExternalOperationAction(val state: NetworkOperation) : ExternalOperationAction()
