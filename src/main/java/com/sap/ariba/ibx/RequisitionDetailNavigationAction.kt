/*
 * Carries a RequisitionDetailsArguments value to the global open-requisition-detail action. Each
 * read of arguments builds a new Bundle with the value under "data", and two actions are equal
 * when their wrapped values are.
 */
package com.sap.ariba.ibx

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments
import java.io.Serializable

data class RequisitionDetailNavigationAction(val data: RequisitionDetailsArguments) : NavDirections {
    override val actionId: Int = R.id.action_global_open_requisition_detail

    override val arguments: Bundle
        get() {
            val result = Bundle()
            @Suppress("UNCHECKED_CAST")
            when {
                Parcelable::class.java.isAssignableFrom(RequisitionDetailsArguments::class.java) -> result.putParcelable("data", data as Parcelable)
                Serializable::class.java.isAssignableFrom(RequisitionDetailsArguments::class.java) -> result.putSerializable("data", data as Serializable)
                else -> {
                    // Because the check uses the declared class, this exception either never
                    // occurs or occurs on every arguments read, whichever instance is held.
                    throw UnsupportedOperationException("${RequisitionDetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }

    override fun toString(): String {
        return "ActionGlobalOpenRequisitionDetail(data=$data)"
    }
}
