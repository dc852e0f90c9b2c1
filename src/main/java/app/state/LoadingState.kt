/*
 * The NetworkOperation value for an operation in progress, printed as LoadingState.
 */
package app.state

object LoadingState : NetworkOperation() {
    override fun toString(): String = "LoadingState"
}
