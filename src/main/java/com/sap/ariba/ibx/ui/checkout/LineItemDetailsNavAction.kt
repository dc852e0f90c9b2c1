/*
 * Describes the navigation to the line item details destination, packing a possibly null
 * LineItemDetailsArguments into a Bundle under the key "data".
 */
package com.sap.ariba.ibx.ui.checkout

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsArguments

import java.io.Serializable

data class LineItemDetailsNavAction(
    val data: LineItemDetailsArguments?,
) : NavDirections {
    
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Unlike the other actions here, this getter has no else branch, so if neither check
            // matches it returns an empty Bundle rather than throwing. A null data value is stored
            // as a null entry under "data".
            if (Parcelable::class.java.isAssignableFrom(LineItemDetailsArguments::class.java)) {
                val parcelableData = data as Parcelable?
                result.putParcelable("data", parcelableData)
            } else if (Serializable::class.java.isAssignableFrom(LineItemDetailsArguments::class.java)) {
                val serializableData = data as Serializable?
                result.putSerializable("data", serializableData)
            }

            return result
        }

    override val actionId: Int
        get() = R.id.lineItemDetailsActivity

    override fun toString(): String {
        return "ToLineItemDetailsFragment(data=" + data + ")"
    }
}
