/*
 * Holds the navigation argument for the requisition-submitted screen and rebuilds it from a
 * Bundle, reading the CartItemsType stored under the key "cardItemsType" and failing fast when it
 * is missing, null or of a type a Bundle cannot carry.
 */
package com.sap.ariba.ibx.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class RequisitionSubmittedFragmentArgs(val cartItemsType: CartItemsType) : NavArgs {
    override fun toString(): String = "RequisitionSubmittedFragmentArgs(cardItemsType=$cartItemsType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequisitionSubmittedFragmentArgs {
            // Sets the class loader first so bundle.get can unmarshal a CartItemsType value using
            // this app's classes.
            bundle.classLoader = RequisitionSubmittedFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("cardItemsType")) {
                throw IllegalArgumentException("Required argument \"cardItemsType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CartItemsType::class.java) && !Serializable::class.java.isAssignableFrom(CartItemsType::class.java)) {
                throw UnsupportedOperationException(CartItemsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but mapped to null passes the containsKey check and is
            // rejected here instead.
            val cartItemsType = bundle.get("cardItemsType") as CartItemsType?
                ?: throw IllegalArgumentException("Argument \"cardItemsType\" is marked as non-null but was passed a null value.")
            return RequisitionSubmittedFragmentArgs(cartItemsType)
        }
    }
}
