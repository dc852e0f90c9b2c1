package androidx.recyclerview.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.checkout.addressselection.OrderAddressSelectionSharedViewModel
import com.sap.ariba.ibx.ui.search.results.SearchResultsFragment
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel

/**
 * The app's paging scroll listener (merged by case number): once a list is scrolled to its end, the screen [fragment]
 * asks for its next page. Case 1 is the checkout's ship-to addresses, case 2 the search results; other cases ask nothing yet.
 */
class PagingScrollListener(private val kind: Int, private val fragment: Fragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a downward scroll that reached the end of the list loads more.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return
        when (kind) {
            // The checkout's ship-to addresses: the next page while the last one said more follow.
            1 -> {
                // The screen's view model, kept by its back stack entry.
                val entry = fragment.findNavController().getBackStackEntry(R.id.orderAddressSelectionFragment)
                val viewModel = ViewModelProvider(entry)[OrderAddressSelectionSharedViewModel::class.java]
                if (!viewModel.hasMore || viewModel.isLoading.value) return
                viewModel.pageNumber += 1
                viewModel.loadShippingAddresses(viewModel.pageNumber)
            }
            2 -> {
                val viewModel = (fragment as SearchResultsFragment).viewModel
                // The view model marks the last page as loaded in isLoading (no more pages to ask for).
                if (viewModel.isLoading.value || viewModel.loading.value == true) return
                // The next page, with the sort and facets the screen's own filter view model holds.
                val filters = ViewModelProvider(fragment)[SortAndFilterViewModel::class.java]
                viewModel.pageNumber += 1
                viewModel.searchProducts(filters.selectedSort.value, filters.selectedFacets.value, viewModel.pageNumber)
            }
        }
    }
}
