/*
 * Shows one predefined package: a toolbar with the package title above a Compose screen with a
 * hero image and, once loaded, the package's products with an add-all footer. onViewCreated sets
 * up the views and then collects the view model's ui state for the fragment's own handling, while
 * the composables read the same state flow, a loading flag that drives a processing dialog and an
 * events flow that drives snackbars. Loading starts from composition: while the state is idle, the
 * package id is read from the view model's saved state under "data" and content is requested.
 * Tapping a product opens its details, and an error message offers a route to the cart.
 */
package com.sap.ariba.ibx.ui.packages

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs

import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.ProductListItems
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.ActionToDetails
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import com.sap.ariba.ibx.databinding.FragmentPredefinedPackageBinding
import com.sap.ariba.ibx.domain.mapper.toDetailsArguments
import com.sap.ariba.ibx.navigation.MappedLoggedSafeNavigatorFacade
import com.sap.ariba.ibx.ui.compose.components.CircularLoadingIndicator
import com.sap.ariba.ibx.ui.compose.components.ProductListObjectCell
import com.sap.ariba.ibx.ui.compose.components.SingleActionFooter
import com.sap.ariba.ibx.ui.compose.theme.LocalDimens
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.packages.compose.PredefinedPackageHeroImage
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialog
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import com.sap.cloud.mobile.fiori.compose.skeleton.LocalSkeletonLoading
import com.sap.cloud.mobile.fiori.compose.skeleton.PlacePlaceHolder
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotOne

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.launch

import logging.Logger

import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState

/**
 * The [androidx.fragment.app.Fragment] for predefined packages
 * */
@AndroidEntryPoint
class PredefinedPackageFragment :
    Hilt_PredefinedPackageFragment<FragmentPredefinedPackageBinding>(FragmentPredefinedPackageBinding::inflate) {

    /**
     * Navigation arguments give the title and hero image URL, so both show before any package
     * content has loaded.
     */
    private val args: PredefinedPackageFragmentArgs by navArgs()

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigator: MappedLoggedSafeNavigatorFacade

    /**
     * Fragment-scoped view model shared by the state collection in initViewModel and by every
     * composable below.
     */
    private val viewModel: PredefinedPackageViewModel by viewModels()

    /**
     * initView runs before initViewModel, so the toolbar and the compose content exist before any
     * state, an error included, is handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initView() {
        with(binding) {
            topAppBar.title = args.packageUiData.title
            ToolbarHelper.padTopByStatusBar(topAppBar)
            // Marks the toolbar as an accessibility heading so screen readers announce the package
            // title as a heading.
            ViewCompat.setAccessibilityHeading(topAppBar, true)
            topAppBar.setNavigationOnClickListener {
                onBackPressed()
            }
            // The image URL comes from the arguments rather than the loaded state, so the hero
            // image renders even while idle, loading or failed.
            composeView.setContent {
                fioriAppTheme(false) {
                    PredefinedPackageScreen(args.packageUiData.imageUrl)
                }
            }
        }
    }

    private fun initViewModel() {
        // Uses the view's lifecycle owner rather than the fragment's, so collection ends when the
        // view is destroyed even if the fragment lives on.
        val lifecycleOwner = viewLifecycleOwner
        // Collects the ui state only while the view is at least started
        lifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each state goes to a newly created PredefinedPackageStateCollector; an error
                // state also shows an error message whose action logs a cart tap and navigates to
                // the cart fragment.
                viewModel.uiState.collect { state ->
                    PredefinedPackageStateCollector(this@PredefinedPackageFragment).emit(state)
                    if (state is ErrorContentState) {
                        showErrorMessage(binding.root) {
                            navigator.logger.log(Logger.LoggerAction.CartTapped)
                            navigator.navController.navigate(R.id.cartFragment)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun PredefinedPackageScreen(imageUrl: String) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // This flag controls only the processing alert below; the spinner is shown for
        // LoadingContentState instead.
        val showDialog by viewModel.isLoading.collectAsStateWithLifecycle()
        val snackbarHostState = remember { SnackbarHostState() }
        // True only for ResultContentState, so the add-all footer stays hidden while the state is
        // idle, loading or failed.
        val isActionButtonVisible by remember {
            derivedStateOf {
                uiState is ResultContentState
            }
        }
        // Keyed on Unit, so collection starts once when the screen enters composition and is not
        // restarted by recomposition. showSnackbar suspends until the snackbar is dismissed, so an
        // event arriving meanwhile waits its turn.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    AddAllPackageProductsSucceededEvent -> {
                        val message =
                            getString(R.string.package_content_added_successfully)
                        snackbarHostState.showSnackbar(message, withDismissAction = true)
                    }

                    AddAllPackageProductsFailedEvent -> {
                        val message =
                            getString(R.string.package_content_added_unsuccessfully)
                        snackbarHostState.showSnackbar(message, withDismissAction = true)
                    }

                    MissingItemsEvent -> {
                        val message =
                            getString(R.string.package_no_longer_available)
                        snackbarHostState.showSnackbar(message, withDismissAction = true)
                    }
                }
            }
        }
        // Loads the package content while nothing has been loaded yet
        LaunchedEffect(uiState) {
            // The effect is keyed on uiState and reruns on every state change, but only IdleState
            // starts a load. If no arguments are stored under "data", nothing is requested and the
            // screen keeps only the hero image.
            if (uiState is IdleState) {
                viewModel.savedStateHandle.get<PredefinedPackageArguments>("data")
                    ?.let { packageArguments ->
                        val packageId = packageArguments.packageId
                        // showLoading is called before loadPackageContent, so the loading state is
                        // set before the request runs.
                        viewModel.showLoading()
                        viewModel.loadPackageContent(packageId)
                    }
            }
        }
        // Stays visible as long as isLoading emits true; its only button calls
        // dismissRequiredItemDialog.
        if (showDialog) {
            FioriAlertDialog(
                title = getString(R.string.catalog_product_processing),
                message = getString(R.string.product_processing_message),
                positiveButtonLabel = getString(R.string.product_processing_confirm_button),
                onPositiveButtonClick = viewModel::dismissRequiredItemDialog,
            )
        }
        // Tablets inset by the system bars; other devices get a top inset from a dimension
        // resource, as the catalog and requisitions screens do.
        Scaffold(
            contentWindowInsets =
            if (WindowSizeUtils.isTablet()) {
                // On tablets the content is inset by the system bars.
                WindowInsets.systemBars
            } else {
                // On other devices only a top inset is applied, taken from the
                // requisitions_top_inset dimension.
                WindowInsets(top = dimensionResource(id = R.dimen.requisitions_top_inset))
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = {
                        DefaultSnackbar(it)
                    }
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
            ) {
                // A single item holds both the hero image and the state-specific content, so they
                // scroll together as one block.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    item {
                        PredefinedPackageHeroImage(imageUrl)
                        when (uiState) {
                            is LoadingContentState ->
                                PredefinedPackageLoadingScreen()

                            is IdleState -> {}

                            is ResultContentState -> {
                                // The cast assumes a result state always carries
                                // PredefinedPackageUiData; any other data type would throw a
                                // ClassCastException here.
                                val products =
                                    ((uiState as ResultContentState).data as PredefinedPackageUiData).products
                                PredefinedPackageResultScreen(products)
                            }

                            is ErrorContentState -> {}
                        }
                    }
                }
                // The footer is aligned to the bottom of the Box and overlays the list. Its click
                // logs the tap before asking the view model to add every product to the cart.
                SingleActionFooter(
                    buttonLabel = stringResource(R.string.predefined_packages_add_action_text),
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onClick = {
                        logger.log(Logger.LoggerAction.AddAllToCartTapped)
                        viewModel.addAllToCart()
                    },
                    isVisible = isActionButtonVisible
                )
            }
        }
    }

    @Composable
    fun PredefinedPackageLoadingScreen() {
        // remember keeps one indicator state across recompositions, and the effect below switches
        // it to indeterminate once, after the first composition.
        val progressIndicatorState = remember {
            FioriProgressIndicatorState(
                progressState = FioriProgressIndicatorState.ProgressState.STATE_DEFAULT
            )
        }
        CircularLoadingIndicator(
            progressIndicatorState = progressIndicatorState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.dynamic_spacing_54))
        )
        LaunchedEffect(Unit) {
            progressIndicatorState.setIndeterminate()
        }
    }

    @Composable
    fun PredefinedPackageResultScreen(products: List<ProductItem>) {
        val expanded by remember { mutableStateOf(false) }
        // Keyed on products, so the mapping reruns only when a different list arrives, not on
        // every recomposition.
        val productListItems = remember(products) {
            products.map { productItem -> ProductListItems.from(productItem) }
        }
        // Content visibility is set to the inverse of its loading flag, loadData runs once, and
        // the state is provided through LocalSkeletonLoading so each PlacePlaceHolder below reads
        // it.
        val skeletonLoadingState = PackageSkeletonLoadingData(expanded)
        val showLoading = skeletonLoadingState.loading
        skeletonLoadingState.isContentVisible.value = !showLoading
        LaunchedEffect(Unit) {
            skeletonLoadingState.loadData()
        }
        CompositionLocalProvider(LocalSkeletonLoading provides skeletonLoadingState) {
            productListItems.forEach { listItem ->
                PlacePlaceHolder(PlaceholderSlotOne) {
                    val thumbNail = listItem.thumbnailUrl
                    // The amount and currency symbol of each item are wrapped in a Price and
                    // passed with the current context to d5.a, and the result is shown as the
                    // cell's price.
                    val price = d5.a(
                        LocalContext.current,
                        Price(
                            amount = listItem.price,
                            currency = listItem.currencySymbol
                        )
                    )
                    // Guided buying is shown only for punch-out level L1; an item with guided
                    // buying enabled at any other level gets false.
                    val guidedBuyingEnabled = listItem.isGuidedBuyingEnabled &&
                            listItem.punchOutLevel == PunchOutLevel.L1
                    // Navigates to the details destination with arguments mapped from this item.
                    val onClick = {
                        navigator.navController.navigate(ActionToDetails(listItem.toDetailsArguments()))
                    }
                    ProductListObjectCell(
                        modifier = Modifier
                            .padding(horizontal = LocalDimens.current.horizontalPadding),
                        imageUrl = thumbNail,
                        title = listItem.title,
                        price = price,
                        supplier = listItem.supplier,
                        isPunchOut = listItem.isPunchOutItem,
                        isGuidedBuyingEnabled = guidedBuyingEnabled,
                        onClick = onClick,
                    )
                }
            }
            // Reserves the footer's height below the last product, so the overlaying footer does
            // not cover it.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.footer_height)))
        }
    }
}
