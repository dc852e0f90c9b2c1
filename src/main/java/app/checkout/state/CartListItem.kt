/*
 * Wraps one product line item and turns its sync state, quantity and minimum plus a loading flag
 * into a style config.
 */
package app.checkout.state

import com.sap.ariba.ibx.data.dto.products.SyncState
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.ui.widget.StyleConfig as FioriStyleConfig
import com.sap.ariba.ibx.ui.widget.StyleConfig

data class CartListItem(
    val productItem: ProductLineItem
) {
    /** The line item, under the name the cart's view model reads it by. */
    val item: ProductLineItem get() = productItem

    /** The line item, under the name the cart list's diff callback reads it by. */
    val lineItem: ProductLineItem get() = productItem

    /**
     * Checks run in order: sync state first, then loading, then the quantity bounds.
     */
    fun getWidgetState(isLoading: Boolean): StyleConfig {
        val quantity = productItem.quantity
        val minimumQuantity = productItem.minimumQuantity
        val syncState = productItem.syncState

        // Any state other than SYNCED gives 0.5 alphas with isEditable false, whatever the loading
        // flag.
        return if (syncState !== SyncState.SYNCED) {
            FioriStyleConfig(hasTopAndBottom = false, alphaTopAndBottom = 0.5f,
                hasLeftAndRight = false, alphaLeftAndRight = 0.5f,
                isEditable = false
            )
        } else {
            if (isLoading) {
                FioriStyleConfig(hasTopAndBottom = false, alphaTopAndBottom = 0.5f,
                    hasLeftAndRight = false, alphaLeftAndRight = 0.5f,
                    isEditable = true
                )
            } else {
                // 99999 is the largest allowed quantity
                if (quantity + 1 > 99999) {
                    FioriStyleConfig(isIncrementEnabled = false)
                } else {
                    // Decrement is off at quantity 1 or at the minimum: quantity 5 with minimum 5
                    // disables it, quantity 6 keeps it.
                    if (quantity > 1 && quantity != minimumQuantity) {
                        FioriStyleConfig()
                    } else {
                        FioriStyleConfig(isDecrementEnabled = false)
                    }
                }
            }
        }
    }
}
