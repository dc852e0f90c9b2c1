/*
 * Packs the facet name, its display name and the current sort and filter state into a Bundle under
 * the keys "facetName", "facetDisplayName" and "data", as the navigation action toward the
 * select-filter screen. SortAndFilterViewModel reads its saved state back from that same "data"
 * key.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import java.io.Serializable

data class ActionSortAndFilterFragmentToSelectFilterFragment(
    val facetName: String,
    val facetDisplayName: String,
    val data: SortAndFilterState
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            this.putString("facetName", this@ActionSortAndFilterFragmentToSelectFilterFragment.facetName)
            this.putString("facetDisplayName", this@ActionSortAndFilterFragmentToSelectFilterFragment.facetDisplayName)
            // The check looks at the declared class, not the instance, so the same branch is taken
            // on every read. If the type implements neither interface, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(SortAndFilterState::class.java)) {
                this.putParcelable("data", this@ActionSortAndFilterFragmentToSelectFilterFragment.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SortAndFilterState::class.java)) {
                this.putSerializable("data", this@ActionSortAndFilterFragmentToSelectFilterFragment.data as Serializable)
            } else {
                throw UnsupportedOperationException(SortAndFilterState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override val actionId: Int
        get() = R.id.action_sortAndFilterFragment_to_selectFilterFragment
}
