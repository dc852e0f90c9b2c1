/*
 * Rebuilds the custom field picker's arguments from a navigation bundle by reading the parcelable
 * under "data"; a missing value throws IllegalArgumentException instead of yielding null
 * arguments.
 */
package com.sap.ariba.ibx.ui.checkout.picker

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs

/** The custom field picker's navigation arguments: the "data" that CustomFieldPickerNavAction puts. */
data class CustomFieldPickerNavArgs(val customFieldPickerArguments: CustomFieldPickerArguments) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomFieldPickerNavArgs {
            // Set before reading so the parcelable is unmarshalled with the app's class loader,
            // which knows CustomFieldPickerArguments.
            bundle.classLoader = CustomFieldPickerArguments::class.java.classLoader
            val data = BundleCompat.getParcelable(bundle, "data", CustomFieldPickerArguments::class.java)
                ?: throw IllegalArgumentException("Argument \"data\" is missing.")
            return CustomFieldPickerNavArgs(data)
        }
    }
}
