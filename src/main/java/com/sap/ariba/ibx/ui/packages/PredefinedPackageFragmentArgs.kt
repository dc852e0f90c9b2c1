/*
 * Reads the package screen's navigation argument back out of its bundle.
 */
package com.sap.ariba.ibx.ui.packages

import android.os.Bundle
import androidx.navigation.NavArgs

/** The package screen's argument: the package (title, id, picture) that PredefinedPackageNavigationAction writes under "data". */
data class PredefinedPackageFragmentArgs(val packageUiData: PredefinedPackageArguments) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PredefinedPackageFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal PredefinedPackageArguments;
            // requireNotNull then turns a missing or mistyped "data" entry into
            // IllegalArgumentException with the message below.
            bundle.classLoader = PredefinedPackageArguments::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = requireNotNull(bundle.getParcelable<PredefinedPackageArguments>("data")) { "Argument \"data\" is missing and does not have an android:defaultValue" }
            return PredefinedPackageFragmentArgs(data)
        }
    }
}
