/*
 * Redux action whose only payload is a Throwable.
 */
package app.state4

data class RequisitionsCountFailed(val throwable: Throwable) : ReduxAction()
