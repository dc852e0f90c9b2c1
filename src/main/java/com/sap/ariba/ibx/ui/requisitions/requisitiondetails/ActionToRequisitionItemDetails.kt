/*
 * Navigation directions to the requisition item details screen. Each read of arguments puts the
 * single RequisitionItemDetailsArguments value into a new Bundle under the key data.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsArguments
import java.io.Serializable

data class ActionToRequisitionItemDetails(val data: RequisitionItemDetailsArguments): NavDirections {
    override val actionId: Int
        get() = R.id.action_to_requisitionItemDetails
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the declared class, not the instance. Parcelable is used when
            // both apply, and Serializable is the fallback. A class with neither makes every read
            // of arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(RequisitionItemDetailsArguments::class.java)) {
                result.putParcelable("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RequisitionItemDetailsArguments::class.java)) {
                result.putSerializable("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(RequisitionItemDetailsArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}
