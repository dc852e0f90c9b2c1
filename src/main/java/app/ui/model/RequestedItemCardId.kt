/*
 * Identifies a requested item's card by its line item id, requisition id and line item number.
 */
package app.ui.model

data class RequestedItemCardId(
    val lineItemId: String,
    val requisitionId: String,
    val lineItemNumber: Int
)
