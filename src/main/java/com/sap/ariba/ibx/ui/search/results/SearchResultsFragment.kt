/*
 * Shows product search or category-browse results in a list and keeps the screen's sort and filter
 * controls in step with them. The fragment reads its navigation args to pick toolbar buttons and
 * headers. While the view is at least STARTED it collects two flows: the sort-and-filter refresh
 * flag, which restarts the search at page 1, and the results view model's UI state, which is
 * routed to the loading, products or error renderers. Rendering results also merges received
 * facets with the user's selected ones and writes them back to the facet manager, while the error
 * renderer rolls sort and facet selections back. Small extension helpers at the end wrap the flow
 * updates and RecyclerView calls used here.
 */
package com.sap.ariba.ibx.ui.search.results

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.PagingScrollListener
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.ItemDetailsNavigationAction
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.databinding.FragmentSearchResultsBinding
import com.sap.ariba.ibx.domain.mapper.fromListItem
import com.sap.ariba.ibx.navigation.NavigatorMapperLogger
import com.sap.ariba.ibx.ui.search.results.Hilt_SearchResultsFragment as BaseFragment
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.ariba.ibx.ui.compose.components.FullScreenError
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.flow.list.MultipleProductsListAdapter
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterState
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterViewModel
import compat.BundleParcels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.recyclerview.widget.RecyclerView
import com.sap.ariba.ibx.ui.search.results.filter.FacetManagerImpl
import com.sap.ariba.ibx.ui.search.results.filter.SortManagerImpl
import app.action.CartTapped
import logging.Logger
import app.screen.LoadingTypeDefault as Loading
import app.screen.LoadingContentState
import app.screen.ResultContentState

/**
 * Both view models come from viewModels(), so they are scoped to this fragment and survive view
 * recreation, while the adapter and bindings are rebuilt around them.
 */
@AndroidEntryPoint
class SearchResultsFragment : BaseFragment<FragmentSearchResultsBinding>(FragmentSearchResultsBinding::inflate) {

    /**
     * Receives the sort-and-filter screen's returned state through the fragment result listener,
     * and its refresh flag drives reloading the search.
     */
    private val sortAndFilterViewModel: SortAndFilterViewModel by viewModels()

    internal val viewModel: SearchResultsViewModel by viewModels()

    private val args: SearchResultsFragmentArgs by navArgs()

    /**
     * Injected; when true the empty search screen shows the demo subtitle and the filter button
     * keeps its plain label with no count.
     */
    @VisibleForTesting
    @JvmField
    @Inject
    var isDemoMode: Boolean = false

    @Inject
    lateinit var fragmentAnimator: FragmentTransitionController

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigator: NavigatorMapperLogger

    /**
     * Lives as long as the fragment, not the view, so onDestroyView detaches it from the
     * RecyclerView; a tapped product is mapped to a bundle and opens item details.
     */
    private val adapter = MultipleProductsListAdapter { productItem ->
        val bundle = productItem.fromListItem()
        navigator.safeNavigator.navigate(ItemDetailsNavigationAction(bundle))
    }

    override fun applyTabletInsets() = EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)

    private fun initToolbar() {
        // the new search button is shown only for text searches
        val isSearchQueryPresent = args.searchQuery.isNotEmpty()

        // Prefers the parent category title and falls back to the query, e.g. an empty category
        // title with query "pens" shows "pens".
        binding.searchTitle.text = args.parentCategoryTitle.ifEmpty { args.searchQuery }
        binding.newSearchButton.isVisible = isSearchQueryPresent

        if (isSearchQueryPresent) {
            binding.toolbarSearch.setOnClickListener {
                onBackPressed()
            }
            binding.newSearchButton.setOnClickListener {
                // The parent fragment manager delivers this result to a listener registered under
                // "new_search" before the screen pops back.
                val bundle = bundleOf("is_new_search" to true)
                parentFragmentManager.setFragmentResult("new_search", bundle)
                onBackPressed()
            }
        }

        binding.toolbar.apply {
            // The home item opens the search destination and is visible only when the query is
            // empty, i.e. while browsing categories.
            val searchView = menu.findItem(R.id.menu_action_home)
            searchView.setOnMenuItemClickListener {
                navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.search))
                true
            }
            searchView.isVisible = !isSearchQueryPresent
        }

        binding.toolbar.apply {
            setNavigationOnClickListener {
                fragmentAnimator.applyExitAndReenterTransitions()
                onBackPressed()
            }
        }
    }

    private fun initView() {
        initToolbar()

        val recyclerView = binding.recyclerView
        // The header appears only when no parent category id was passed, so it shows for text
        // searches and is hidden for category browsing.
        binding.searchHeader.isVisible = args.parentCategoryId.isEmpty()
        ViewCompat.setAccessibilityHeading(binding.toolbar, true)
        recyclerView.adapter = adapter
        recyclerView.j(PagingScrollListener(2, this))

        // On API 33 and up the state is read through the BundleParcels helper, below it through
        // the deprecated getParcelable; a null or non-matching value leaves the view model
        // untouched because let is skipped.
        setFragmentResultListener("sortAndFilterFragmentResults") { _, bundle ->
            val restoredState =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleParcels.readSortAndFilterState(bundle) as SortAndFilterState?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("sortAndFilterFragmentResultsBundle") as? SortAndFilterState
                }

            restoredState?.let(sortAndFilterViewModel::restoreState)
        }

        // Both transition pairs are set before navigating, and the destination gets a snapshot
        // from buildState rather than the live flows.
        binding.toolbarFilter.setOnClickListener {
            fragmentAnimator.applyExitAndReenterTransitions()
            fragmentAnimator.applyEnterAndReturnTransitions()
            sortAndFilterViewModel.buildState().let { state ->
                navigator.safeNavigator.navigate(SortAndFilterNavAction(state))
            }
        }
    }

    private fun initViewModel() {
        // repeatOnLifecycle stops collecting below STARTED and restarts on return, and the flow
        // hands back its current value, so a flag still true at restart triggers another refresh;
        // showProductsUi clears it once results arrive.
        val refreshFlow = sortAndFilterViewModel.refreshFlowView
        val refreshOwner = viewLifecycleOwner
        refreshOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            refreshOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshFlow.collect { refresh ->
                    if (refresh) refreshSearchResults()
                }
            }
        }

        val uiStateFlow = viewModel.uiState
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            stateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Idle states go to SearchResultsCollector, and any state that is not loading,
                // result or idle falls through to the error screen.
                uiStateFlow.collect { state ->
                    when (state) {
                        is LoadingContentState -> showLoadingUi(state)
                        is ResultContentState -> showProductsUi(state)
                        app.screen.IdleState -> SearchResultsCollector(this@SearchResultsFragment, 1).emit(state)
                        else -> showErrorUi()
                    }
                }
            }
        }
    }

    /**
     * Resetting pageNumber to 1 first makes paging start over with the current sort and facet
     * selections instead of continuing from a later page.
     */
    internal fun refreshSearchResults() {
        val sort = sortAndFilterViewModel.selectedSort.value
        val facetIds = sortAndFilterViewModel.selectedFacets.value
        viewModel.apply {
            pageNumber = 1
            searchProducts(sort, facetIds, pageNumber)
        }
    }

    /**
     * Toggles the list against the empty container and picks the empty variant by refinement
     * count: 0 gives the empty search screen, any positive count the "no match" filter screen,
     * e.g. 3 applied filters and no products shows the filter variant.
     */
    private fun setEmptyStateVisibility(isVisible: Boolean, appliedRefinementsNumber: Int) {
        binding.recyclerView.isVisible = !isVisible
        binding.emptyView.emptyStateContainer.isVisible = isVisible

        if (isVisible) {
            binding.emptyView.emptyStateContainer.run {
                val shortAnimationDuration = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                // Set the content view to 0% opacity but visible, so that it is visible (but fully transparent) during the animation.
                alpha = 0f.coerceIn(0f..1f)
                this.isVisible = true
                // Animate the content view to 100% opacity, and clear any animation listener set on the view.
                animate().alpha(1f).setDuration(shortAnimationDuration).setListener(null)
            }
        }

        if (isVisible && appliedRefinementsNumber == 0) setUpEmptySearchScreen()
        if (isVisible && appliedRefinementsNumber > 0) setUpEmptyFilterScreen()
    }

    /**
     * A positive count uses the counter format, e.g. 2 applied filters fills filter_with_counter
     * with 2; zero or less shows the plain filter label.
     */
    private fun setFilterMenuItemNumber(appliedFiltersNum: Int) {
        binding.toolbarFilter.text =
            if (appliedFiltersNum > 0) {
                requireContext().getString(R.string.filter_with_counter, appliedFiltersNum)
            } else {
                requireContext().getString(R.string.filter)
            }
    }

    private fun setUpEmptyFilterScreen() = ListRowViews.fillEmptyState(
        binding.emptyView,
        getString(R.string.title_no_results),
        R.drawable.empty_filter,
        getString(R.string.text_no_match),
    )

    /**
     * Also hides the static results title, since there are no results to head.
     */
    private fun setUpEmptySearchScreen() {
        val emptySubTitle = if (isDemoMode) R.string.text_no_results_demo_mode else R.string.text_search_not_possible

        binding.searchResultsStaticTitle.isVisible = false

        ListRowViews.fillEmptyState(
            binding.emptyView,
            getString(R.string.title_no_results),
            R.drawable.empty_filter,
            getString(emptySubTitle),
        )
    }

    /**
     * Clearing the adapter before super stops the long-lived adapter from holding the destroyed
     * RecyclerView.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Clears the exit, reenter, enter and return transitions that the click handlers set through
     * the same controller, so they are not left on its fragment after this screen is shown again.
     */
    override fun onResume() {
        super.onResume()
        fragmentAnimator.fragment.apply {
            // reset exit transitions
            exitTransition = null
            reenterTransition = null
        }
        // reset enter transitions
        fragmentAnimator.fragment.apply {
            enterTransition = null
            returnTransition = null
        }
    }

    /**
     * initView runs first so the toolbar, adapter and fragment-result listener are in place before
     * initViewModel starts rendering states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    /**
     * The filter button shows during loading only for the LoadingTypeDefault type outside category
     * browsing; passing count 0 with false just hides the empty state.
     */
    internal fun showLoadingUi(uiState: LoadingContentState) {
        binding.progressIndicator.isVisible = true
        // the filter button is shown while loading, outside of category browsing
        binding.toolbarFilter.isVisible = (uiState.type is Loading) && args.parentCategoryId.isEmpty()

        setEmptyStateVisibility(isVisible = false, appliedRefinementsNumber = 0)
    }

    /**
     * The cast expects SearchResultsData and throws ClassCastException for any other payload.
     */
    internal fun showProductsUi(uiState: ResultContentState) {
        val appliedRefinementsNumber = sortAndFilterViewModel.refinementsState.appliedRefinementsCount.value
        val data = uiState.data as SearchResultsData

        val isEmptyResults = data.foundProducts.isEmpty()
        val isSearchTextAvailable = args.searchQuery.isNotEmpty()

        setEmptyStateVisibility(isEmptyResults, appliedRefinementsNumber)

        // The cart button is added only when there is no search text, i.e. in category browsing.
        if (!isSearchTextAvailable) {
            // support navigation to cart screen
            binding.toolbar.run {
                ToolbarHelper.showCartButton(this, data.cartIconUiState) {
                    navigator.logger.log(CartTapped)
                    navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.cart))
                }
            }
        }

        adapter.submitList(data.foundProducts)

        // merge the received facets with the currently selected ones
        val facetManager = sortAndFilterViewModel.facetManager
        // Received facets are kept only if their name is allowed and they have refinements;
        // selected facets are the displayed ones narrowed to selected refinements, dropping those
        // left empty. Example: selected Brand{A} and received Brand{B, C}, Color{Red} merge to
        // Brand{A, B, C}, Color{Red}; a received A would replace the selected A.
        val receivedFacets = data.availableFacets.filter { facet ->
            FacetType.allowedFacetNames.contains(facet.name) && facet.refinements.isNotEmpty()
        }
        val selectedFacets = facetManager.displayedFacets.value
            .map { facet -> facet.copyRefinements(facet.refinements.filter { it.isSelected }) }
            .filter { it.refinements.isNotEmpty() }
        val selectedNames = selectedFacets.map { it.name }
        val mergedFacets =
            if (receivedFacets.any { selectedNames.contains(it.name) }) {
                val updatedFacets = selectedFacets.map { facet ->
                    val receivedRefinements = try {
                        // first throws NoSuchElementException when no received facet has this
                        // name, which becomes null so the selected facet is kept as it is.
                        receivedFacets.first { it.name == facet.name }.refinements
                    } catch (e: NoSuchElementException) {
                        null
                    }
                    if (receivedRefinements == null) {
                        facet
                    } else {
                        // keep selected refinements that are missing from the received ones
                        val receivedNames = receivedRefinements.map { it.name }
                        val keptRefinements = facet.refinements.filter { !receivedNames.contains(it.name) }
                        facet.copyRefinements(
                            (receivedRefinements + keptRefinements).sortedWith(compareBy<FacetRefinementItem> { it.name }),
                        )
                    }
                }
                val updatedNames = updatedFacets.map { it.name }
                updatedFacets + receivedFacets.filter { !updatedNames.contains(it.name) }
            } else {
                // With no shared names the lists are simply joined, selected facets first.
                selectedFacets + receivedFacets
            }
        // Passing null as the expected value makes q assign the merged list unconditionally.
        facetManager.facetList.q(null, mergedFacets)

        binding.searchResultsStaticTitle.isVisible = data.foundProducts.isNotEmpty()

        binding.progressIndicator.isVisible = false
        // Stays visible with empty results while refinements are applied, so filters that emptied
        // the list can still be changed, e.g. 0 products and 2 refinements keeps it shown;
        // category browsing always hides it.
        binding.toolbarFilter.isVisible = (!isEmptyResults || appliedRefinementsNumber != 0) && args.parentCategoryId.isEmpty()

        // hide the filters count for demo mode
        if (!isDemoMode) setFilterMenuItemNumber(appliedRefinementsNumber)

        // scroll to top of the list after refreshed results are loaded
        with(sortAndFilterViewModel) {
            // post defers the jump to row 0 until after the list just submitted is handled, and
            // clearing the flag stops later pages from scrolling and the collector from refreshing
            // again.
            if (refreshFlowView.value) {
                binding.recyclerView.post { binding.recyclerView.k0(0) }
                // set to `false` as product data is refreshed
                setRefreshSearchResults(false)
            }
        }
    }

    /**
     * Hides the list, progress, title and filter button before the error content is drawn.
     */
    internal fun showErrorUi() {
        binding.recyclerView.isVisible = false
        binding.progressIndicator.isVisible = false
        binding.searchResultsStaticTitle.isVisible = false
        binding.toolbarFilter.isVisible = false

        sortAndFilterViewModel.sortManager.apply {
            // Both the selected and current sort are reset to the pending sort value.
            selectedSort.p(pendingSort.value)
            currentSort.p(pendingSort.value)
        }

        sortAndFilterViewModel.facetManager.apply {
            // Both selected and pending facet ids are reset to the expanded ids.
            selectedIds.p(expandedIds.value)
            pendingIds.p(expandedIds.value)
        }

        binding.emptyView.emptyStateContainer.isVisible = false

        // Retry clears the error and then reloads from page 1 with the current selections; cancel
        // does nothing.
        binding.errorView.setContent {
            fioriAppTheme(false) {
                FullScreenError(onClickRetry = {
                    viewModel.clearError()
                    refreshSearchResults()
                }, onClickCancel = {}, null)
            }
        }
    }
}

/** The view model's managers, as this screen reads and rolls back their flows. */
private val SortAndFilterViewModel.facetManager get() = getFacetManager() as FacetManagerImpl
/**
 * The unchecked as casts throw ClassCastException if the view model returns another manager
 * implementation.
 */
private val SortAndFilterViewModel.sortManager get() = getSortManager() as SortManagerImpl

/** The facets as the list shows them: each with its refinements marked selected or not. */
private val FacetManagerImpl.displayedFacets get() = visibleList

/** The state flows' value updates under the short names this screen calls them by. */
private fun <T> MutableStateFlow<T>.p(value: T) {
    this.value = value
}

/** Sets [update] when [expect] is null, else only while the flow still holds [expect]. */
private fun <T> MutableStateFlow<T>.q(expect: T?, update: T) {
    // compareAndSet compares with equals and its Boolean result is ignored, so a mismatch leaves
    // the flow unchanged without any signal.
    if (expect == null) value = update else compareAndSet(expect, update)
}

/** RecyclerView's scroll listener and jump to a row under the short names this screen calls them by. */
private fun RecyclerView.j(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)
/**
 * scrollToPosition jumps straight to the row without a smooth-scroll animation.
 */
private fun RecyclerView.k0(position: Int) = scrollToPosition(position)
