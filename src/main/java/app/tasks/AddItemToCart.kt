/*
 * Input for the add-to-cart work; requisitionId may be null.
 */
package app.tasks

data class AddItemToCart(
    val requisitionId: String?,
    val productId: String,
    val quantity: Int,
    val transactionId: String
) : TaskAction
