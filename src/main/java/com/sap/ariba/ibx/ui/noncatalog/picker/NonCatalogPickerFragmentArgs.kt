/*
 * Rebuilds the picker's arguments from a bundle and fails when the parcelable is absent.
 */
package com.sap.ariba.ibx.ui.noncatalog.picker

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs

/** The picker's navigation arguments: the "data" that NonCatalogPickerNavArgs puts. */
data class NonCatalogPickerFragmentArgs(val data: NonCatalogPickerArguments) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NonCatalogPickerFragmentArgs {
            // The class loader is set before reading so that the bundle can unmarshal
            // NonCatalogPickerArguments; a missing or mistyped "data" entry yields null and then
            // IllegalArgumentException.
            bundle.classLoader = NonCatalogPickerArguments::class.java.classLoader
            val data = BundleCompat.getParcelable(bundle, "data", NonCatalogPickerArguments::class.java)
                ?: throw IllegalArgumentException("Argument \"data\" is missing.")
            return NonCatalogPickerFragmentArgs(data)
        }
    }
}
