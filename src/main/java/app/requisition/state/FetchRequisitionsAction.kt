package app.requisition.state

/** Load the page of requisitions numbered [offset] (from 1). */
data class FetchRequisitionsAction(val offset: Int) : Action()
