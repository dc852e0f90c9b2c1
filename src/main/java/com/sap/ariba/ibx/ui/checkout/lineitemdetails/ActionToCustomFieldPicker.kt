/*
 * Describes the navigation from line item details to the custom field picker. A navigation
 * controller uses actionId to find the destination and arguments for the Bundle it passes on,
 * where the CustomFieldPickerArguments value is stored under the key "data".
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerArguments
import java.io.Serializable

internal data class ActionToCustomFieldPicker(private val data: CustomFieldPickerArguments) : NavDirections {
    override val arguments: Bundle
        get() {
            return Bundle().also { bundle ->
                when {
                    // The check is on the declared class, so every instance takes the same branch,
                    // and a type that is both Parcelable and Serializable is stored as Parcelable.
                    Parcelable::class.java.isAssignableFrom(CustomFieldPickerArguments::class.java) ->
                        bundle.putParcelable("data", data as Parcelable)

                    Serializable::class.java.isAssignableFrom(CustomFieldPickerArguments::class.java) ->
                        bundle.putSerializable("data", data as Serializable)

                    else -> throw UnsupportedOperationException(
                        CustomFieldPickerArguments::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }

    override val actionId: Int
        get() = R.id.action_lineItemDetailsFragment_to_customFieldPickerFragment

    override fun toString(): String =
        "ActionLineItemDetailsFragmentToCustomFieldPickerFragment(data=$data)"
}
