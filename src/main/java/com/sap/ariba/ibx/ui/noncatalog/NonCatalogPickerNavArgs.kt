/*
 * Navigation directions from the non-catalog form to its picker, carrying one
 * NonCatalogPickerArguments under the bundle key "data".
 */
package com.sap.ariba.ibx.ui.noncatalog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerArguments
import java.io.Serializable

data class NonCatalogPickerNavArgs(
    val data: NonCatalogPickerArguments,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_nonCatalogFragment_to_nonCatalogPickerFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not the instance, so every read takes the
            // same branch; Parcelable wins when both apply.
            if (Parcelable::class.java.isAssignableFrom(NonCatalogPickerArguments::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NonCatalogPickerArguments::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                // Thrown on every read of arguments when the class is neither Parcelable nor
                // Serializable.
                throw UnsupportedOperationException(
                    NonCatalogPickerArguments::class.java.name + " must implement " +
                            "Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String =
        "ActionNonCatalogFragmentToNonCatalogPickerFragment(data=$data)"
}
