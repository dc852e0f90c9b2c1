/*
 * Shows a list of products whose ids come from the stored favourites, the stored recently viewed
 * ids or the view model's own id list, and opens a product's details when a row is tapped. After
 * the view is created, initViewModel picks the id source, starts a load when needed and collects
 * the view model's UI state while the view is started. Each state is routed to the progress
 * indicator, a Compose error view, a Compose empty view or the list adapter. The recently viewed
 * flag from the navigation arguments also decides bottom navigation visibility, the insets and the
 * analytics event.
 */
package com.sap.ariba.ibx.ui.flow.list

import alchemer.AlchemerManager
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import androidx.compose.ui.res.dimensionResource
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.databinding.FragmentMultipleProductsBinding
import com.sap.ariba.ibx.domain.mapper.fromListItem
import com.sap.ariba.ibx.navigation.MappedSafeNavigatorFacade
import com.sap.ariba.ibx.ui.compose.components.FullScreenEmpty
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.cloud.mobile.fiori.compose.navigation.ui.NavigationRailWidth
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import androidx.core.view.isVisible
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.local.LocalDataMarker
import app.screen.ResultContentState as ContentState
import uistate.ErrorState
import app.screen.LoadingContentState as FullLoaderState
import app.screen.IdleState

/**
 * MultipleProductsFragment for displaying multiple products view of favourites or recently viewed
 */
@AndroidEntryPoint
class MultipleProductsFragment : Hilt_MultipleProductsFragment<FragmentMultipleProductsBinding>(
    FragmentMultipleProductsBinding::inflate
) {

    private val viewModel: MultipleProductsViewModel by viewModels()
    private val args: MultipleProductsFragmentArgs by navArgs()
    @Inject
    lateinit var navigator: MappedSafeNavigatorFacade
    @Inject
    lateinit var alchemerManager: AlchemerManager
    /**
     * Stays false until onViewCreated copies the recently viewed argument, so the bottom
     * navigation is visible only on the recently viewed screen.
     */
    private var isBottomNavVisible: Boolean = false
    override fun isBottomNavVisible() = isBottomNavVisible

    /**
     * The adapter is built with the fragment, before injection, but the click lambda reads
     * navigator only when a row is tapped, by which time it is injected.
     */
    val adapter: MultipleProductsListAdapter =
        MultipleProductsListAdapter { productListItem ->
            navigator.safeNavigator.navigate(
                ActionGlobalNavigationItemDetails(productListItem.fromListItem())
            )
        }

    // init Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isBottomNavVisible = args.isRecentlyViewed

        binding.recyclerView.adapter = adapter

        binding.toolbar.apply {
            title = getString(args.title)
            setNavigationOnClickListener {
                onBackPressed()
            }
            ViewCompat.setAccessibilityHeading(this, true)
            ToolbarHelper.padTopByStatusBar(this)
        }

        // Runs after the adapter and toolbar are set, because the collector it launches writes to
        // the binding straight away.
        initViewModel()

        if (args.isRecentlyViewed) {
            alchemerManager.engage(AlchemerEvent.RECENTLY_VIEWED_SCREEN_DISPLAYED)
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached here to keep the destroyed
        // RecyclerView from staying referenced.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun applyInsets() {
        // On phones only the screens other than recently viewed pad the list by the navigation
        // bar; recently viewed gets that padding only in applyTabletInsets.
        if (args.isRecentlyViewed.not()) {
            EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)
        }
    }

    override fun applyTabletInsets() {
        super.applyTabletInsets()
        if (args.isRecentlyViewed) {
            EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)
        }
    }

    // end init Lifecycle

    private fun initViewModel() {
        // The favourites flag is checked first, so if both flags were set the favourites ids would
        // be used.
        val products: List<String> = if (viewModel.isFavourites) {
            viewModel.sharedPrefs.getFavourites()
        } else if (viewModel.isRecentlyViewed) {
            viewModel.sharedPrefs.getRecentlyViewed()
        } else {
            viewModel.idsList.toList()
        }

        // A load starts on the first visit (idle state) or when the ids differ from the ones last
        // loaded. List equality is element-wise and order-sensitive, so [a, b] against [b, a] also
        // reloads.
        if (viewModel.uiState.value is IdleState) {
            viewModel.showLoading()
            viewModel.getProducts(products)
        } else if (products != viewModel.products) {
            viewModel.showLoading()
            viewModel.getProducts(products)
        }

        // Collect UI states while the view is at least started
        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view stops and restarts it on each return
        // to STARTED, so the current state is delivered again after every restart.
        lifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    binding.progressIndicator.isVisible = state is FullLoaderState
                    when (state) {
                        is FullLoaderState -> showFullLoader()
                        is ErrorState -> showError()
                        is ContentState -> {
                            // Emptiness is judged from the view model's products, not from the
                            // list inside the content state.
                            if (viewModel.products.isEmpty()) {
                                composeEmptyView()
                            } else {
                                adapter.submitData(viewModel.products)
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /** The whole screen waits for the products: the progress indicator shows (the collector hides it on the next state). */
    private fun showFullLoader() {
        binding.progressIndicator.isVisible = true
    }

    /** Shows the products loaded for the ids [ids] (the view model's result, which the collector just received). */
    private fun MultipleProductsListAdapter.submitData(ids: List<String>) {
        // The rows come from the current state rather than the parameter. If the state is not a
        // content state or holds other data, an empty list is submitted.
        val data = (viewModel.uiState.value as? ContentState)?.data as? MultipleProductsUiData
        submitList(data?.productList.orEmpty())
    }

    fun composeEmptyView() {
        binding.emptyView.setContent {
            fioriAppTheme(false) {
                var modifier: Modifier = Modifier
                // If neither flag is set, the empty view is composed with no content.
                if (args.isFavourites) {
                    FullScreenEmpty(
                        image = R.drawable.lygon_favorites,
                        titleRes = R.string.no_favourites,
                        modifier = modifier.padding(bottom = dimensionResource(R.dimen.screen_margin_regular)),
                    )
                } else if (args.isRecentlyViewed) {
                    // On tablets the recently viewed empty view is inset at the end by the
                    // navigation rail width and gets a bottom margin; on phones it gets no
                    // padding.
                    if (ScreenQueries.isTablet(requireContext())) {
                        modifier = modifier.padding(
                            end = NavigationRailWidth,
                            bottom = dimensionResource(R.dimen.screen_margin_regular)
                        )
                    }
                    FullScreenEmpty(
                        image = R.drawable.lygon_recently_viewed_list,
                        titleRes = R.string.no_recently_viewed,
                        modifier = modifier,
                    )
                }
            }
        }
    }

    fun showError() {
        binding.errorView.setContent {
            fioriAppTheme(false) {
                var modifier: Modifier = Modifier
                // The padding follows the same rules as composeEmptyView, but the error content is
                // drawn even when neither flag is set.
                if (args.isFavourites) {
                    modifier = modifier.padding(bottom = dimensionResource(R.dimen.screen_margin_regular))
                } else if (args.isRecentlyViewed) {
                    if (ScreenQueries.isTablet(requireContext())) {
                        modifier = modifier.padding(
                            end = NavigationRailWidth,
                            bottom = dimensionResource(R.dimen.screen_margin_regular)
                        )
                    }
                }
                FullScreenEmpty(
                    image = R.drawable.lygon_general_error,
                    titleRes = R.string.error,
                    modifier = modifier,
                    descriptionRes = R.string.error_state_description_recommended
                )
            }
        }
    }
}

/** The stored favourites and recently viewed ids (the view model holds the preferences under their marker type). */
private fun LocalDataMarker.getFavourites() = (this as AribaSharedPreferences).getFavourites()
/**
 * Both helpers cast the marker to AribaSharedPreferences, so any other LocalDataMarker
 * implementation throws ClassCastException here.
 */
private fun LocalDataMarker.getRecentlyViewed() = (this as AribaSharedPreferences).getRecentlyViewed()
