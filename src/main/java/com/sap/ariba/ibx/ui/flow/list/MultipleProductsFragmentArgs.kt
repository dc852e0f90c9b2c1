/*
 * Reads the multiple-products fragment's four navigation arguments back out of a Bundle and fails
 * fast when any of them is absent. fromBundle checks the keys in the order title, idsList,
 * isFavourites, isRecentlyViewed. It throws IllegalArgumentException on the first missing key, so
 * a bundle lacking both title and idsList reports only title.
 */
package com.sap.ariba.ibx.ui.flow.list

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The class to fetch arguments from the multiple products fragment
 */
data class MultipleProductsFragmentArgs(
    val title: Int,
    val idsList: Array<String>,
    val isFavourites: Boolean,
    val isRecentlyViewed: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MultipleProductsFragmentArgs {
            // The class loader is set before any read so that values stored in the bundle are
            // unparcelled with this class's loader.
            bundle.classLoader = MultipleProductsFragmentArgs::class.java.classLoader
            val title: Int
            if (bundle.containsKey("title")) {
                title = bundle.getInt("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val idsList: Array<String>
            if (bundle.containsKey("idsList")) {
                // A key that is present but holds null, or holds something other than a string
                // array, makes getStringArray return null. That case is rejected here with its own
                // message, separate from the missing-key case.
                idsList = bundle.getStringArray("idsList")
                    ?: throw IllegalArgumentException("Argument \"idsList\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"idsList\" is missing and does not have an android:defaultValue")
            }
            val isFavourites: Boolean
            if (bundle.containsKey("isFavourites")) {
                isFavourites = bundle.getBoolean("isFavourites")
            } else {
                throw IllegalArgumentException("Required argument \"isFavourites\" is missing and does not have an android:defaultValue")
            }
            val isRecentlyViewed: Boolean
            if (bundle.containsKey("isRecentlyViewed")) {
                isRecentlyViewed = bundle.getBoolean("isRecentlyViewed")
            } else {
                throw IllegalArgumentException("Required argument \"isRecentlyViewed\" is missing and does not have an android:defaultValue")
            }
            return MultipleProductsFragmentArgs(title, idsList, isFavourites, isRecentlyViewed)
        }
    }
}
