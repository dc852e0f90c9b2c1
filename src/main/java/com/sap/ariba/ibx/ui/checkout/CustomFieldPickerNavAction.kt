/*
 * Describes the navigation to the custom field picker destination. It carries one
 * CustomFieldPickerArguments value and packs it into a Bundle under the key "data" when the
 * navigation component asks for the arguments.
 */
package com.sap.ariba.ibx.ui.checkout

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerArguments

import java.io.Serializable

data class CustomFieldPickerNavAction(
    val data: CustomFieldPickerArguments
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not on the instance, so every call takes the
            // same branch. Parcelable wins if the class implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(CustomFieldPickerArguments::class.java)) {
                result.putParcelable("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomFieldPickerArguments::class.java)) {
                result.putSerializable("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(CustomFieldPickerArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override val actionId: Int
        get() = R.id.customFieldPickerActivity

    override fun toString(): String {
        return "ActionToCustomFieldPickerFragment(data=" + data + ")"
    }
}
