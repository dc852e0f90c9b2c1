/*
 * Action holding the card styles loaded when requisitions load successfully.
 */
package app.requisition.state

import app.requisition.dto.CardStyles

data class Success(val data: CardStyles) : Action() {
    override fun toString(): String = "RequisitionsSuccess(data=$data)"
}
