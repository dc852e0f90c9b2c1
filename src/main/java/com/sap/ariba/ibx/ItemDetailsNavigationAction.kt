/*
 * Wraps a DetailsArguments value for navigation to the global item-detail action, the same
 * actionId as DetailsNavigationAction. The value is handed over in a new Bundle under the key
 * "data" each time arguments is read.
 */
package com.sap.ariba.ibx

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.ui.details.DetailsArguments
import java.io.Serializable

data class ItemDetailsNavigationAction(val data: DetailsArguments) : NavDirections {
    override val actionId: Int = R.id.action_global_navigation_item_detail

    override val arguments: Bundle
        get() {
            val result = Bundle()
            @Suppress("UNCHECKED_CAST")
            when {
                // The when tests the declared type. Parcelable goes first and Serializable next;
                // enums land there, since every Java enum is Serializable. A type that is neither
                // throws.
                Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java) -> result.putParcelable("data", data as Parcelable)
                Serializable::class.java.isAssignableFrom(DetailsArguments::class.java) -> result.putSerializable("data", data as Serializable)
                else -> {
                    throw UnsupportedOperationException("${DetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }

    override fun toString(): String {
        return "ActionGlobalNavigationItemDetails(data=$data)"
    }
}
