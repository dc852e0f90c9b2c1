/*
 * The NetworkOperation value for an operation not yet started, printed as IdleState.
 */
package app.state

object IdleState : NetworkOperation() {
    override fun toString(): String = "IdleState"
}
