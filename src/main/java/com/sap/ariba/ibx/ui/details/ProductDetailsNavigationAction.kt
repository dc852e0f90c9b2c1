/*
 * Navigation directions that take one product to the destination of the details-to-AR action. The
 * arguments bundle stores the product under the "product" key, picking Parcelable or Serializable
 * by checking ProductItem's class at runtime. Equality and hash code depend only on the product,
 * so two actions with equal products compare equal.
 */
package com.sap.ariba.ibx.ui.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.products.ProductItem
import java.io.Serializable

class ProductDetailsNavigationAction(
    val product: ProductItem
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navigation_item_details_to_AR_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a class implementing both interfaces is stored as a
            // parcelable.
            if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
                result.putParcelable("product", this.product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
                result.putSerializable("product", this.product as Serializable)
            } else {
                // Reached only when ProductItem implements neither interface, in which case every
                // read of arguments throws.
                throw UnsupportedOperationException(ProductItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailsNavigationAction) return false

        // The product is the only field, so this comparison alone decides equality, which keeps it
        // consistent with hashCode.
        if (product != other.product) return false

        return true
    }

    override fun hashCode(): Int {
        return product.hashCode()
    }

    override fun toString(): String {
        return "ActionNavigationItemDetailsToARFragment(product=$product)"
    }
}
