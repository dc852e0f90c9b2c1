/*
 * Rebuilds the details screen's arguments from a navigation Bundle, reading the DetailsArguments
 * parcel stored under "data".
 */
package com.sap.ariba.ibx.ui.details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The details screen's arguments: the product the navigation actions put under "data". */
data class DetailsFragmentArgs(val detailsArguments: DetailsArguments) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
            // The class loader is set first so the parcel can be unmarshalled with this app's
            // classes.
            bundle.classLoader = DetailsFragmentArgs::class.java.classLoader
            // A missing or null "data" entry throws IllegalArgumentException rather than giving
            // arguments without a product.
            val detailsArguments = bundle.getParcelable<DetailsArguments>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing")
            return DetailsFragmentArgs(detailsArguments)
        }
    }
}
