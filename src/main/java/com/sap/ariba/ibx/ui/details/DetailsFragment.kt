/*
 * Shows one product's details screen: a Compose tree inside the binding's composeView renders the
 * view model's screen state, and user actions go back to the view model, the logger and
 * alchemerManager. Data flows from the navigation arguments' id into viewModel.loadProduct, then
 * out through screenState, where ProductDetailsContent turns each item of a successful load into a
 * widget by its runtime type. View-model output returns on three channels: snackbar events,
 * navigation directions and punch-out events that open a browser tab. currentImagePosition links
 * the image gallery's fragment result to the image pager. The camera-permission launcher is
 * registered in onViewCreated, before initView builds the UI whose AR action can launch it.
 */
package com.sap.ariba.ibx.ui.details

import alchemer.AlchemerManager
import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.ar.core.ArCoreApk
import com.google.ar.core.exceptions.UnavailableException
import com.sap.ariba.ibx.ProductDetailsDirections
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.BrowserTabs
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.utils.ItemId
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.databinding.FragmentDetailsBinding
import com.sap.ariba.ibx.navigation.DialogSafeNavigator
import com.sap.ariba.ibx.ui.compose.ActionIcon
import com.sap.ariba.ibx.ui.compose.ItemDivider
import com.sap.ariba.ibx.ui.compose.components.ErrorScreen
import com.sap.ariba.ibx.ui.compose.components.LoadingScreen
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.details.compose.DetailsSection
import com.sap.ariba.ibx.ui.details.compose.DetailsToolbar
import com.sap.ariba.ibx.ui.details.compose.ImagePager
import com.sap.ariba.ibx.ui.details.compose.MandatoryItemsSection
import com.sap.ariba.ibx.ui.details.compose.NoImagePlaceHolder
import com.sap.ariba.ibx.ui.details.compose.ProductInformation
import com.sap.ariba.ibx.ui.details.compose.ProductTitle
import com.sap.ariba.ibx.ui.details.compose.PunchOutProductTitle
import com.sap.ariba.ibx.ui.details.compose.SustainabilityProductDetails
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.ariba.ibx.utils.launchInLifecycleScope
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import dagger.hilt.android.AndroidEntryPoint
import detailitems.AddToCartItem
import detailitems.DividerItem
import detailitems.ErrorItem
import detailitems.ImageItem
import app.mandatory.MandatoryItem
import app.mandatory.MandatoryItems
import detailitems.NoImageItem
import detailitems.ProductInfoItem
import detailitems.PunchOutButtonItem
import detailitems.PunchOutItem
import detailitems.SectionItem
import detailitems.SustainabilityItemGroup
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.action.AddToCartTapped
import logging.CartIconTapped
import logging.Logger
import app.action.PunchoutButtonTapped
import snackbar.SnackBarEvent
import snackbar.SnackBarEventMessage
import uistate.ErrorState
import app.screen.IdleState
import uistate.LoadingState
import uistate.SuccessState

/**
 * The Hilt-generated base class injects the fields below and inflates FragmentDetailsBinding, so
 * binding, navigator, logger and alchemerManager are usable by the time onViewCreated runs.
 */
@AndroidEntryPoint
class DetailsFragment : Hilt_DetailsFragment<FragmentDetailsBinding>(FragmentDetailsBinding::inflate) {

    @Inject
    lateinit var navigator: DialogSafeNavigator

    @Inject
    lateinit var alchemerManager: AlchemerManager

    @Inject
    lateinit var logger: Logger

    val viewModel: DetailsViewModel by viewModels()
    private val args: DetailsFragmentArgs by navArgs()

    /**
     * Set in onViewCreated and launched only from runWhenAvailable, when ARCore is installed.
     */
    private lateinit var checkCameraPermissionResult: ActivityResultLauncher<String>

    /**
     * Page index handed back by the image gallery, waiting to be applied to the pager; 0 means
     * there is nothing to restore, so a gallery result of 0 changes nothing.
     */
    var currentImagePosition = 0

    /**
     * Private and only ever assigned false, so the override below always reports the bottom
     * navigation as hidden on this screen.
     */
    private var isBottomNavVisible = false

    override fun isBottomNavVisible() = isBottomNavVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so the gallery's result is still
        // received after this fragment's view is destroyed and rebuilt on return; a missing key
        // yields 0.
        setFragmentResultListener("imageGalleryRequestKey") { _, bundle ->
            val currentPosition = bundle.getInt("imageGalleryBundleKey", 0)
            currentImagePosition = currentPosition
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isBottomNavVisible = false
        // The permission callback opens the AR view for the loaded product, or for a
        // default-constructed ProductItem if viewModel.product is still null.
        checkCameraPermissionResult = permissionManager.registerPermissionRequest(this) {
            navigator.navController.navigate(ArViewDirections(viewModel.product.value ?: ProductItem()))
        }
        // initView needs the launcher above, because the AR toolbar action can reach
        // checkCameraPermissionResult.launch.
        initView()
        initViewModel()
    }

    /**
     * Only SnackBarEventMessage produces a snackbar; every other event type is ignored.
     */
    fun displaySnackBar(snackBarEvent: SnackBarEvent, snackBarHostState: SnackbarHostState) {
        when (snackBarEvent) {
            is SnackBarEventMessage -> {
                // The string is resolved from the resource id now, while the fragment is attached,
                // and only the text goes into the coroutine.
                val snackBarMessage = getString(snackBarEvent.stringResource.resId)
                // showSnackbar suspends until the snackbar is dismissed, so it is handed to
                // launchInLifecycleScope instead of being awaited inside the collector in
                // observeEventQueue.
                launchInLifecycleScope {
                    snackBarHostState.showSnackbar(snackBarMessage)
                }
            }

            else -> {}
        }
    }

    /**
     * Each item is drawn by its runtime type, and unmatched types draw nothing. Items are
     * addressed by index without keys, so the list tracks rows by position.
     */
    @Composable
    fun ProductDetailsContent(mandatoryItems: List<MandatoryItem>) {
        LazyColumn(state = rememberLazyListState()) {
            items(mandatoryItems.size) { index ->
                when (val mandatoryItem = mandatoryItems[index]) {
                    is ErrorItem -> ProductTitle(
                        title = mandatoryItem.data,
                        subtitleText = d5.a(LocalContext.current, mandatoryItem.stringResource),
                        titleLines = mandatoryItem.isMarketPlace,
                        subtitleLines = mandatoryItem.viewType
                    )

                    is MandatoryItems -> MandatoryItemsSection(
                        mandatoryItem.products
                    ) { product ->
                        val detailsArguments = DetailsArguments(product.id, product.name, "", BigDecimal.ZERO)
                        // Only the related product's id and name are known here, so the new
                        // details screen gets an empty string and BigDecimal.ZERO for the
                        // remaining arguments.
                        navigator.navController.navigate(ProductDetailsDirections(detailsArguments))
                    }

                    is AddToCartItem -> {
                        ActionIcon(
                            iconLabel = stringResource(R.string.add_to_cart),
                            onItemClick = {
                                logger.logEvent(AddToCartTapped)
                                viewModel.product.value?.let {
                                    // Nothing is added while the product has not loaded, but the
                                    // tap is still logged and the alchemerManager event is still
                                    // sent.
                                    viewModel.addToCart(it)
                                }
                                alchemerManager.engage(AlchemerEvent.ADD_TO_CART_CLICKED)
                            }
                        )
                    }

                    is ImageItem -> {
                        val images = mandatoryItem.images
                        // pageCount is a lambda over the same images list, so the pager's size
                        // follows the item being shown.
                        val pagerState = rememberPagerState(pageCount = { images.size })
                        ImagePager(
                            images = images,
                            pagerState = pagerState,
                            onImageClick = { clickedPos: Int ->
                                navigator.navController.navigate(
                                    ImageGalleryDirections(images.toTypedArray(), clickedPos, images.size)
                                )
                            }
                        )
                        // Restore the page selected in the image gallery once
                        if (currentImagePosition != 0) {
                            launchInLifecycleScope {
                                // Example: the gallery returns 3, so the pager jumps to page 3 and
                                // the field goes back to 0. Without that reset, each recomposition
                                // of this item would launch the scroll again and pull the user
                                // back to page 3.
                                pagerState.scrollToPage(currentImagePosition)
                                currentImagePosition = 0
                            }
                        }
                    }

                    is NoImageItem -> NoImagePlaceHolder()

                    is PunchOutItem -> PunchOutProductTitle(
                        mandatoryItem.productTitle,
                        mandatoryItem.isMarketPlace,
                        mandatoryItem.productTitle,
                        mandatoryItem.totalPrice,
                        mandatoryItem.punchOutLevel
                    )

                    is PunchOutButtonItem -> {
                        ActionIcon(
                            iconLabel = stringResource(R.string.punch_out),
                            onItemClick = {
                                logger.logEvent(PunchoutButtonTapped)
                                alchemerManager.engage(AlchemerEvent.PUNCH_OUT_LAUNCHED)
                                viewModel.product.value?.let {
                                    // The tap is logged and engaged before this check, so a
                                    // blocked punch-out still records both; a null product skips
                                    // everything below.
                                    if (!viewModel.isPunchOutBlocked) {
                                        viewModel.startPunchOut(it)
                                    } else {
                                        // When punch-out is blocked, a PunchOutError event is
                                        // emitted instead of starting it; tryEmit does not
                                        // suspend.
                                        viewModel.eventFlow.tryEmit(PunchOutError)
                                    }
                                }
                            }
                        )
                    }

                    is DividerItem -> ItemDivider()

                    is ProductInfoItem -> ProductInformation(
                        mandatoryItem.title,
                        mandatoryItem.attributes
                    )

                    is SectionItem -> DetailsSection(mandatoryItem.title, mandatoryItem.content)

                    is SustainabilityItemGroup -> SustainabilityProductDetails(
                        mandatoryItem.title,
                        mandatoryItem.icons
                    )

                    else -> {}
                }
            }
        }
    }

    private fun initView() {
        // collectAsStateWithLifecycle only collects while the view is at least STARTED, so the UI
        // stops following screenState while the screen is in the background.
        binding.composeView.setContent {
            fioriAppTheme(false) {
                val uiState by viewModel.screenState.collectAsStateWithLifecycle()
                val snackbarHostState = remember { SnackbarHostState() }
                // Keyed on Unit, so the snackbar collector starts once when this content enters
                // composition and is cancelled when it leaves.
                LaunchedEffect(Unit) {
                    observeEventQueue(snackbarHostState)
                }
                // The load is started from composition with the id from the navigation arguments,
                // and it is called again on any recomposition while the state is still IdleState.
                // Meanwhile the Idle branch below shows the loading screen.
                if (uiState.state == IdleState) {
                    viewModel.loadProduct(args.detailsArguments.id)
                }
                // Content insets exclude only the navigation bars when isTablet() is true, otherwise
                // all system bars.
                Scaffold(
                    topBar = {
                        DetailsToolbar(
                            uiState.title,
                            this@DetailsFragment::onBackPressed,
                            {
                                // The cart icon logs through the navigator's logger and then
                                // navigates to the cart destination. The last two callbacks toggle
                                // the favorite and start the AR availability check.
                                navigator.logger.logEvent(CartIconTapped)
                                navigator.navController.navigateTo(R.id.cartFragment)
                            },
                            { viewModel.toggleFavorite() },
                            { runWhenAvailable() }
                        )
                    },
                    snackbarHost = {
                        SnackbarHost(hostState = snackbarHostState) { snackbarData ->
                            Snackbar(snackbarData)
                        }
                    },
                    contentWindowInsets = if (isTablet()) WindowInsets.navigationBars else WindowInsets.systemBars
                ) { paddingValues ->
                    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                        // IdleState and LoadingState share the loading screen. ErrorState shows a
                        // generic alert. SuccessState's data is cast to ProductDetailsData, so any
                        // other data type there throws.
                        when (uiState.state) {
                            IdleState, is LoadingState -> LoadingScreen()
                            is ErrorState -> ErrorScreen(
                                stringResource(R.string.alert_title),
                                stringResource(R.string.generic_error)
                            )
                            is SuccessState -> ProductDetailsContent(
                                ((uiState.state as SuccessState).data as ProductDetailsData).items
                            )
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Both collectors are bound to viewLifecycleOwner, so they end with the view, and
     * repeatOnLifecycle restarts them each time the view is started again. This keeps navigation
     * from being attempted while the fragment is stopped.
     */
    private fun initViewModel() {
        val navigationEvents = viewModel.navigationEvents
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationEvents.collect { directions ->
                    navigator.navController.navigate(directions)
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            // The view model's one-shot events, while the view is started: the punch-out page opens in a browser tab.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.d.collect { waiting ->
                    val event = if (waiting is ItemId) viewModel.uiEvent.value else null
                    if (event is OpenPunchOut) BrowserTabs.open(this@DetailsFragment, Uri.parse(event.url)) {}
                }
            }
        }
    }

    /**
     * Suspends for as long as viewModel.events keeps emitting; it is called from the
     * LaunchedEffect above, so its lifetime is the composition's.
     */
    suspend fun observeEventQueue(
        snackbarHostState: SnackbarHostState
    ) {
        viewModel.events.collect { event ->
            displaySnackBar(event, snackbarHostState)
        }
    }

    /**
     * The device's ARCore status decides the outcome: an incapable device gets an alert, an old or
     * missing install gets an alert plus an install request, an installed ARCore goes straight to
     * the camera-permission request, a status still being checked is polled again, and any other
     * status gets a compatibility alert.
     */
    private fun runWhenAvailable() {
        when (ArCoreApk.getInstance().checkAvailability(requireContext())) {
            ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE -> {
                val dialog = MessageDialog(requireContext())
                dialog.setTitle(R.string.alert_title)
                dialog.setMessage(R.string.not_supported_dev)
                // The positive button has no listener, so the dialog only informs the user.
                dialog.setPositiveButton(R.string.alert_ok_button, null)
                dialog.configureButtons()
                dialog.show()
            }

            ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD, ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED -> {
                val dialog = MessageDialog(requireContext())
                dialog.setTitle(R.string.alert_title)
                dialog.setMessage(R.string.update_ar_core)
                dialog.setPositiveButton(R.string.alert_ok_button, null)
                dialog.configureButtons()
                dialog.show()
                try {
                    // Passes true for a user-requested install. The camera permission is requested
                    // only if this call reports INSTALLED at once; any other status returns
                    // without requesting it.
                    if (ArCoreApk.getInstance().requestInstall(requireActivity(),
                            true) == ArCoreApk.InstallStatus.INSTALLED
                    ) {
                        // successful
                        checkCameraPermissionResult.launch(Manifest.permission.CAMERA)
                    }
                } catch (e: UnavailableException) {
                    // If ARCore cannot be installed, the user gets the same not-supported alert as
                    // an incapable device, shown after the update dialog.
                    val dialog = MessageDialog(requireContext())
                    dialog.setTitle(R.string.alert_title)
                    dialog.setMessage(R.string.not_supported_dev)
                    dialog.setPositiveButton(R.string.alert_ok_button, null)
                    dialog.configureButtons()
                    dialog.show()
                }
            }

            ArCoreApk.Availability.SUPPORTED_INSTALLED -> {
                // ARCore is present, so the AR view is reached through the permission callback
                // registered in onViewCreated.
                checkCameraPermissionResult.launch(Manifest.permission.CAMERA)
            }
            ArCoreApk.Availability.UNKNOWN_CHECKING -> {
                // ARCore is still checking; retry shortly
                val handler = Handler(Looper.getMainLooper())
                // Polls every 200 ms for as long as the check reports UNKNOWN_CHECKING. The
                // isAdded guard stops the retry after the fragment is detached, where
                // requireContext would throw.
                handler.postDelayed({ if (isAdded) runWhenAvailable() }, 200)
            }
            else -> {
                // The remaining availability states, such as a failed or timed-out check, get a
                // generic system-compatibility alert.
                val dialog = MessageDialog(requireContext())
                dialog.setTitle(R.string.alert_title)
                dialog.setMessage(R.string.checking_system_compatibility)
                dialog.setPositiveButton(R.string.alert_ok_button, null)
                dialog.configureButtons()
                dialog.show()
            }
        }
    }
}
