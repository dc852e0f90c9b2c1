/*
 * Carries the facet name, its display name and the saved sort-and-filter state into the refinement
 * screen as navigation arguments. fromBundle rebuilds them from a Bundle and rejects any argument
 * that is absent or null. equals, hashCode and toString all cover the same three fields, so two
 * instances built from the same bundle compare equal when their states do.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class SelectFacetRefinementFragmentArgs(val facetName:String, val facetDisplayName:String, val data: SortAndFilterState) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SelectFacetRefinementFragmentArgs) {
            return false
        } else {
            if (this.facetName != other.facetName) {
                return false
            } else if (this.facetDisplayName != other.facetDisplayName) {
                return false
            } else {
                // data is compared with SortAndFilterState's data-class equals, which checks its
                // two manager states and the refresh flag.
                return this.data == other.data
            }
        }
    }

    override fun hashCode(): Int {
        // Mixes the same three fields as equals with the factor 31, so equal args hash equal. For
        // field hashes a, b and c the result is a·961 + b·31 + c, wrapping on Int overflow.
        var result = this.facetName.hashCode()
        result = result * 31 + this.facetDisplayName.hashCode()
        result = result * 31 + this.data.hashCode()
        return result

    }

    override fun toString(): String {
        return "SelectFacetRefinementFragmentArgs(facetName=" + this.facetName + ", facetDisplayName=" + this.facetDisplayName + ", data=" + this.data + ")"

    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectFacetRefinementFragmentArgs {
            // The class loader is set before any read so the Parcelable data can be rebuilt with
            // this app's classes.
            bundle.classLoader = SelectFacetRefinementFragmentArgs::class.java.classLoader
            // Arguments are checked in the order facetName, facetDisplayName, data. A missing key
            // and a present key that holds null throw IllegalArgumentException with different
            // messages.
            if (bundle.containsKey("facetName")) {
                val facetName = bundle.getString("facetName")
                if (facetName == null) {
                    throw IllegalArgumentException("Argument \"facetName\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("facetDisplayName")) {
                    val facetDisplayName = bundle.getString("facetDisplayName")
                    if (facetDisplayName == null) {
                        throw IllegalArgumentException("Argument \"facetDisplayName\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("data")) {
                        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
                    } else if (!Parcelable::class.java.isAssignableFrom(SortAndFilterState::class.java) && !Serializable::class.java.isAssignableFrom(SortAndFilterState::class.java)) {
                        throw UnsupportedOperationException("${SortAndFilterState::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                    } else {
                        val data = bundle.get("data") as SortAndFilterState?
                        if (data == null) {
                            throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                        } else {
                            return SelectFacetRefinementFragmentArgs(facetName, facetDisplayName, data)
                        }
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"facetDisplayName\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"facetName\" is missing and does not have an android:defaultValue")
            }
        }
    }

}
