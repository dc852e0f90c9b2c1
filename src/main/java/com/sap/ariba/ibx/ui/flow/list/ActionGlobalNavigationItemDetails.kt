/*
 * Navigation direction that carries one DetailsArguments value under the "data" key to the global
 * item-detail action.
 */
package com.sap.ariba.ibx.ui.flow.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.details.DetailsArguments
import java.io.Serializable

data class ActionGlobalNavigationItemDetails(
    val data: DetailsArguments
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the declared class, not the runtime object, so the branch is
            // fixed for the type. Parcelable wins when both interfaces apply, and if neither
            // applies every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                result.putParcelable("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                result.putSerializable("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DetailsArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_global_navigation_item_detail
}
