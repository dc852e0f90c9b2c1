/*
 * Passes DetailsArguments to the navigation action by packing them into a Bundle under the key
 * "data" each time the action's arguments are read. The Bundle method is chosen from the declared
 * type of DetailsArguments.
 */
package com.sap.ariba.ibx

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.ui.details.DetailsArguments
import java.io.Serializable

data class NavigationItemDetailsAction(
    val details: DetailsArguments
): NavDirections {

    override val actionId = R.id._navigation_item_details

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The check runs on the DetailsArguments class, not on the instance, so a Parcelable
            // class always takes this branch. A class that implements neither interface throws on
            // every read of arguments.
            if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                result.putParcelable("data", this.details as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                result.putSerializable("data", this.details as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DetailsArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String = "ActionGlobalNavigationItemDetails(data=" + details + ")"
}
