/*
 * Redux action whose only payload is a NetworkOperation.
 */
package app.state4

import app.state.NetworkOperation

data class CopyExternalState(val state: NetworkOperation) : ReduxAction()
