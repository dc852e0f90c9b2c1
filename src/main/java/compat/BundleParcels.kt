package compat

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterState

/** Typed reads of the parcels that screens hand back in their fragment results. */
object BundleParcels {
    /** The sort and filter screen's state, as it returns it to the search results (null when absent). */
    fun readSortAndFilterState(bundle: Bundle): SortAndFilterState? =
        BundleCompat.getParcelable(bundle, "sortAndFilterFragmentResultsBundle", SortAndFilterState::class.java)
}
