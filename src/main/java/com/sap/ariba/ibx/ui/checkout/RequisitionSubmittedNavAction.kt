/*
 * Describes the navigation from order registration to the requisition details destination, packing
 * the requisition arguments and the cart items type into one Bundle.
 */
package com.sap.ariba.ibx.ui.checkout

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments

import java.io.Serializable

data class RequisitionSubmittedNavAction(
    val data: RequisitionDetailsArguments,
    val cartItemsType: CartItemsType
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Each value is stored as Parcelable if its declared class allows it and as
            // Serializable otherwise. UnsupportedOperationException is thrown if neither applies.
            // The class checks give the same outcome on every call.
            if (Parcelable::class.java.isAssignableFrom(RequisitionDetailsArguments::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RequisitionDetailsArguments::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                throw UnsupportedOperationException(RequisitionDetailsArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(CartItemsType::class.java)) {
                // The cart items type is stored under the key "cardItemsType", so the receiving
                // screen must read that exact key.
                result.putParcelable("cardItemsType", this.cartItemsType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(CartItemsType::class.java)) {
                    throw UnsupportedOperationException(CartItemsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("cardItemsType", this.cartItemsType as Serializable)
            }

            return result
        }

    override val actionId: Int
        get() = R.id.requisitionDetailsActivity

    override fun toString(): String {
        // The text labels the second field with the same "cardItemsType" name used as the Bundle
        // key.
        return "ActionNavigationOrderRegistrationToRequisitionSubmittedFragment(data=" + data + ", cardItemsType=" + cartItemsType + ")"
    }
}
