/*
 * Rebuilds the search results screen's navigation arguments from a Bundle, reading each of the
 * four keys separately. A missing string key falls back to an empty string and a missing barcode
 * falls back to null. A key that is present but holds null makes fromBundle throw
 * IllegalArgumentException.
 */
package com.sap.ariba.ibx.ui.search.results

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.vision.barcode.Barcode
import java.io.Serializable

data class SearchResultsFragmentArgs(
    public val parentCategoryId: String = "",
    public val parentCategoryTitle: String = "",
    public val searchQuery: String = "",
    public val barcode: Barcode? = null,
) : NavArgs {
    public companion object {
        @JvmStatic
        @SuppressLint("BundleDeserializationCheck")
        @Suppress("DEPRECATION")
        public fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            // Sets the class loader before any read so a parcelled Barcode can be rebuilt with
            // this class's loader.
            bundle.setClassLoader(SearchResultsFragmentArgs::class.java.classLoader)
            val __parentCategoryId : String
            // Example: with no parentCategoryId key the result is "", with the key mapped to "42"
            // it is "42", and with the key mapped to null the call throws.
            if (bundle.containsKey("parentCategoryId")) {
                __parentCategoryId = bundle.getString("parentCategoryId") ?: throw
                        IllegalArgumentException("Argument \"parentCategoryId\" is marked as non-null but was passed a null value.")
            } else {
                __parentCategoryId = ""
            }
            val __parentCategoryTitle : String
            if (bundle.containsKey("parentCategoryTitle")) {
                __parentCategoryTitle = bundle.getString("parentCategoryTitle") ?: throw
                        IllegalArgumentException("Argument \"parentCategoryTitle\" is marked as non-null but was passed a null value.")
            } else {
                __parentCategoryTitle = ""
            }
            val __searchQuery : String
            if (bundle.containsKey("searchQuery")) {
                __searchQuery = bundle.getString("searchQuery") ?: throw
                        IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
            } else {
                __searchQuery = ""
            }
            val __barcode : Barcode?
            if (bundle.containsKey("barcode")) {
                // This type check decides between reading the stored value and throwing
                // UnsupportedOperationException, and it runs only when the barcode key exists.
                if (Parcelable::class.java.isAssignableFrom(Barcode::class.java) ||
                    Serializable::class.java.isAssignableFrom(Barcode::class.java)) {
                    // Unlike the string keys, a null barcode value is accepted and kept as null.
                    __barcode = bundle.get("barcode") as Barcode?
                } else {
                    throw UnsupportedOperationException(Barcode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __barcode = null
            }
            return SearchResultsFragmentArgs(__parentCategoryId, __parentCategoryTitle, __searchQuery, __barcode)
        }
    }
}
