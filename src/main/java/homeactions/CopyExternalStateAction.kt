package homeactions

import app.state.NetworkOperation

/** The requested items' load, as the shared requested-items store holds it. */
data class CopyExternalStateAction(val state: NetworkOperation) : Action()
