/*
 * Action reporting that loading requisitions failed, holding the thrown cause.
 */
package app.requisition.state

data class Failed(val exception: Throwable) : Action() {
    override fun toString(): String = "RequisitionsFailed(exception=$exception)"
}
