/*
 * Shows one requisition's details in a Compose screen hosted inside a view-binding fragment,
 * driven by RequisitionDetailsViewModel. onViewCreated starts collecting the view model's state,
 * then sets the Compose content. Screen collects uiState and switches between loading, error and
 * result content. At the same time, a LaunchedEffect passes the view model's eventQueue to
 * RequisitionDetailsEventCollector, together with the same list scroll state and snackbar host the
 * screen draws with. Toolbar actions open confirmation dialogs before calling the view model, and
 * line items and the approve and reject buttons navigate through the injected navigator.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import alchemer.AlchemerManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.tasks.CleanAttachmentAction
import button.ButtonContent
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.sap.ariba.ibx.ShowProductDetailsAction as ProductDetailsDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlowPreview
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.domain.mapper.RequisitionStatusMapper
import com.sap.ariba.ibx.domain.mapper.toDetailsArguments
import com.sap.ariba.ibx.navigation.RequisitionSafeNavigator
import com.sap.ariba.ibx.ui.compose.CircularProgressBarView
import com.sap.ariba.ibx.ui.compose.components.ProgressIndicator
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme as FrictionlessTheme
import com.sap.ariba.ibx.ui.form.view.FormFragment
import com.sap.ariba.ibx.ui.lineitem.compose.LineItem
import com.sap.ariba.ibx.ui.lineitem.compose.itemStatusLabel as lineItemDescription
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose.DeleteRequisitionDialog
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose.RequisitionDetailsToolbar
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose.WithdrawRequisitionDialog
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsArguments
import app.screen.LoadingType
import com.sap.ariba.ibx.ui.state.MessageLoadingType
import app.screen.UiState
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton as n
import com.sap.cloud.mobile.fiori.compose.footer.Footer as c
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRequisitionDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.LogEvent
import logging.Logger

/**
 * Hilt fills the four lateinit fields before the fragment's view exists. Composables and lifecycle
 * callbacks read them, so touching one before injection would throw
 * UninitializedPropertyAccessException. The base class gets
 * FragmentRequisitionDetailsBinding::inflate and exposes the result as binding.
 */
@AndroidEntryPoint
class RequisitionDetailsFragment :
    Hilt_RequisitionDetailsFragment<FragmentRequisitionDetailsBinding, RequisitionDetailsUiData>(FragmentRequisitionDetailsBinding::inflate) {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigator: RequisitionSafeNavigator

    @Inject
    lateinit var statusTypeMapper: RequisitionStatusMapper

    @Inject
    lateinit var alchemerManager: AlchemerManager

    /**
     * args.arguments supplies the requisitionId and requisitionType. These choose the footer, the
     * toolbar flag and the id passed on by the approve and reject buttons.
     */
    private val args: RequisitionDetailsFragmentArgs by navArgs()
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * for as long as the fragment does.
     */
    override val viewModel: RequisitionDetailsViewModel by viewModels()

    /**
     * Built lazily by getFormInputLayout and reset in onDestroyView. This way the fragment stops
     * holding a layout, and the context it was created with, once its view is gone.
     */
    private var defaultInputLayout: ViewGroup? = null
    /**
     * Private and assigned only here, so isBottomNavVisible() reports false for this screen.
     */
    private var isBottomNavVisible = false
    override fun isBottomNavVisible() = isBottomNavVisible

    override fun applyInsets() {
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.composeView)
    }

    /**
     * Keeps uiState collected only while the view lifecycle is at least STARTED. repeatOnLifecycle
     * cancels the collecting block on stop and relaunches it on start. The whole job ends with
     * viewLifecycleOwner's scope when the view is destroyed, not when the fragment is.
     */
    override fun initViewModel() {
        super.initViewModel()

        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { }
            }
        }
    }

    /**
     * Returns the same vertical, full-width LinearLayout on every call until onDestroyView clears
     * it; the next call then builds a new one. requireContext throws IllegalStateException if the
     * fragment is not attached at the first call.
     */
    fun getFormInputLayout(): ViewGroup {
        if (defaultInputLayout == null) {
            defaultInputLayout =
                LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                }
        }
        return defaultInputLayout!!
    }

    /**
     * While viewModel.isBackBlocked holds true, the back press is swallowed. The toolbar's back
     * arrow also calls this method, so the same rule applies to it.
     */
    override fun onBackPressed() {
        if (!viewModel.isBackBlocked.value) {
            super.onBackPressed()
        }
    }

    /**
     * Reloads on every resume, including when the user comes back from the item or product details
     * screens this fragment navigates to.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Withdrawn on every start and scheduled again in onStop, so the attachments are cleaned up
        // only once the screen is no longer visible.
        val requisitionID = viewModel.requisitionItem.value?.requisitionID ?: ""
        viewModel.attachmentUploadManager.scheduledTask.cancelTask(
            CleanAttachmentAction(
                requisitionID
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // The cleanup runs after a delay; coming back before then withdraws it in onStart.
        val requisitionID = viewModel.requisitionItem.value?.requisitionID ?: ""
        viewModel.attachmentUploadManager.scheduledTask.enqueueTask(
            CleanAttachmentAction(
                requisitionID
            )
        )
    }

    override fun onDestroyView() {
        defaultInputLayout = null
        super.onDestroyView()
    }

    /**
     * initViewModel runs before initView so state collection is already set up when the Compose
     * content first collects. The engagement event fires each time a view is created, so returning
     * from the back stack after the view was destroyed fires it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()

        alchemerManager.engage(AlchemerEvent.REQUISITION_DETAILS_SCREEN_DISPLAYED)
    }

    private fun initView() {
        binding.composeView.setContent {
            FrictionlessTheme(false) {
                // Both states are created here so that Screen and the event collector share the
                // same instances. This is what lets queued events scroll the visible list and show
                // snackbars in the visible host.
                val scrollState = rememberLazyListState()
                val snackbarHostState = remember { SnackbarHostState() }
                // Keyed on Unit, so it starts once when the content enters composition and is
                // cancelled when the composition is disposed. observeEventQueue suspends for as
                // long as the flow keeps delivering events.
                LaunchedEffect(Unit) {
                    observeEventQueue(scrollState, snackbarHostState)
                }
                Screen(
                    scrollState,
                    snackbarHostState,
                    onItemClick = {},
                    onAutoContinuousLoadingNextPage = {},
                )
            }
        }
    }

    /**
     * collect suspends and handles events one at a time in emission order. The collector also gets
     * the fragment itself along with the scroll and snackbar state.
     */
    private suspend fun observeEventQueue(scrollState: LazyListState, snackbarHostState: SnackbarHostState) {
        viewModel.eventQueue.collect(RequisitionDetailsEventCollector(this, scrollState, snackbarHostState))
    }

    @Composable
    internal fun ApprovalFlowPreview(approvalFlowPreview: ApprovalFlowPreview) {
        // The factory runs only when this node enters composition, so the view keeps the data it
        // was built with. The same holds for Pricing below.
        AndroidView(
            factory = { context ->
                ApprovalFlowPreviewView(context).apply { setApprovalFlowPreview(approvalFlowPreview) }
            },
        )
    }

    /**
     * Unlike ApprovalFlowPreview and Pricing, this view has an update block. Each recomposition
     * with a new attachmentUiState is therefore pushed into the existing AttachmentsView instead
     * of being lost.
     */
    @Composable
    internal fun Attachments(attachmentUiState: AttachmentUiState) {
        AndroidView(
            factory = { context ->
                AttachmentsView(context, this@RequisitionDetailsFragment).apply { setAttachmentUiState(attachmentUiState) }
            },
            update = { view -> view.setAttachmentUiState(attachmentUiState) },
            modifier = Modifier.fillMaxWidth(),
        )
    }

    @Composable
    internal fun Pricing(pricing: Pricing) {
        AndroidView(
            factory = { context ->
                PricingView(context).apply { setPricing(pricing) }
            },
        )
    }

    /**
     * Logs the tap, then calls navigateToRequisitionDetails with the id from the arguments and
     * false. RejectButton makes the same call with true, so the flag is the only difference
     * between the two.
     */
    @Composable
    private fun ApproveButton() {
        n(
            Modifier,
            ButtonContent(label = stringResource(R.string.button_label_approve)),
            semanticType = FioriButtonSemanticType.Tint,
        ) {
            logger.log(LogEvent.TappedApproveButton)
            navigator.navigateToRequisitionDetails(args.arguments.requisitionId, false)
        }
    }

    @Composable
    private fun RejectButton() {
        n(
            Modifier,
            ButtonContent(label = stringResource(R.string.button_label_reject)),
            semanticType = FioriButtonSemanticType.Negative,
        ) {
            logger.log(LogEvent.TappedRejectButton)
            navigator.navigateToRequisitionDetails(args.arguments.requisitionId, true)
        }
    }

    /**
     * Precondition: screenData.uiState must be a ResultContentState whose data is
     * RequisitionDetailsUiData. RequisitionDetailsScreen guarantees the state type, but any other
     * data type makes the second cast throw ClassCastException.
     */
    @Composable
    private fun RequisitionDetailsResultScreen(
        onItemClick: (item: ProductLineItem) -> Unit,
        screenData: RequisitionDetailsScreenData,
    ) {
        val uiData =
            (screenData.uiState as ResultContentState).data as RequisitionDetailsUiData
        val requisition = uiData.requisition
        val subtitle = stringResource(R.string.requisition_details_requested_by, requisition.requester)

        // Remembered with productSet as the key, so the size is recounted only when productSet
        // changes by equality. For example, a set of three products gives 3 until a different set
        // arrives.
        val itemsCount = remember(requisition.productSet) { requisition.productSet.size }
        // The content gets weight(1f), so the Column measures the footer first and gives the list
        // whatever height remains.
        Column {
            RequisitionDetailsResultScreenContent(
                uiData,
                screenData.scrollState, subtitle, itemsCount,
                showLineItemDetailButton = screenData.isLineItemDetailsButtonVisible,
                onItemClick = onItemClick,
                modifier = Modifier.weight(1f),
            )

            // The approve and reject footer appears only for the APPROVER requisition type; other
            // types show the list alone.
            if (args.arguments.requisitionType == RequisitionType.APPROVER) {
                c(
                    actions = {
                        ApproveButton()
                    },
                    secondaryActions = {
                        RejectButton()
                    },
                )
            }
        }

        // Emitted after the Column inside Screen's Box, so the progress view is drawn on top of
        // the content while an attachment loads. Leaving this branch drops the remembered state.
        if (uiData.attachmentUiState.isLoadingAttachment) {
            val progressState = remember { FioriProgressIndicatorState() }
            progressState.CircularProgressBarView()

            // Runs once each time the loading branch enters composition, switching the fresh
            // indicator state to indeterminate.
            LaunchedEffect(Unit) {
                progressState.setIndeterminate()
            }
        }
    }

    @Composable
    private fun RequisitionDetailsResultScreenContent(
        uiData: RequisitionDetailsUiData,
        scrollState: LazyListState,
        subtitle: String,
        itemsCount: Int,
        showLineItemDetailButton: Boolean,
        onItemClick: (item: ProductLineItem) -> Unit,
        modifier: Modifier,
    ) {
        // The object header, the line items, the requisition's fields, its approval flow, attachments and price.
        LazyColumn(
            modifier = modifier,
            state = scrollState,
            content = RequisitionDetailsResultLazyColumn(uiData, this, subtitle, showLineItemDetailButton, onItemClick, itemsCount),
        )
    }

    /**
     * IdleState and any unrecognised state draw nothing. Only ResultContentState reaches the cast
     * in RequisitionDetailsResultScreen.
     */
    @Composable
    private fun RequisitionDetailsScreen(requisitionDetailsScreenData: RequisitionDetailsScreenData) {
        when (val requisitionDetailsScreenState = requisitionDetailsScreenData.uiState) {
            is IdleState -> {}
            is LoadingContentState -> {
                RequisitionDetailsLoadingScreen(requisitionDetailsScreenState.type)
            }
            is ErrorContentState -> {
                RequisitionDetailsErrorScreen()
            }
            is ResultContentState -> {
                // The click handler reads viewModel.metadata at click time rather than at
                // composition, so navigation carries the latest metadata along with the tapped
                // line item.
                RequisitionDetailsResultScreen(
                    onItemClick = { lineItem ->
                        val metadata = viewModel.metadata.value
                        navigator.logger.log(LogEvent.TappedRequisitionLineItem)
                        navigator.navController.navigate(
                            RequisitionItemDetailsDirection(
                                RequisitionItemDetailsArguments(lineItem, metadata, true),
                            ),
                        )
                    },
                    screenData = requisitionDetailsScreenData,
                )
            }
            else -> {}
        }
    }

    @Composable
    internal fun RequisitionLineItem(
        lineItem: ProductLineItem,
        showDetailButton: Boolean,
        onItemClick: (item: ProductLineItem) -> Unit,
    ) {
        // The price text comes from d5.a, called with the current Context and a Price built from
        // the item's price and currency symbol.
        val price = d5.a(LocalContext.current, Price(lineItem.price, lineItem.currencySymbol))
        val description = lineItemDescription(
            lineItem.isNonCatalog,
            lineItem.isMandatory,
            lineItem.isPunchOutItem,
            lineItem.minimumQuantity,
        )
        // onClick is null for items that are not clickable, so LineItem receives no click handler
        // for them. Clickable items open product details using arguments built from their
        // productID.
        LineItem(
            thumbnailUrl = lineItem.thumbnailUrl,
            productName = lineItem.title,
            price = price,
            statusLabel = description,
            quantity = lineItem.quantity,
            onClick = if (lineItem.isClickable) {
                {
                    navigator.navController.navigate(
                        ProductDetailsDirections(lineItem.toDetailsArguments(lineItem.productID), true),
                    )
                }
            } else {
                null
            },
        ) {
            // The details button appears only when showDetailButton is true, and it hands the same
            // line item to onItemClick.
            if (showDetailButton) {
                TextButton(onClick = { onItemClick(lineItem) }) {
                    Text(stringResource(R.string.line_item_details))
                }
            }
        }
    }

    @Composable
    private fun Screen(
        scrollState: LazyListState,
        snackbarHostState: SnackbarHostState,
        onItemClick: (item: ProductLineItem) -> Unit,
        onAutoContinuousLoadingNextPage: (item: ProductLineItem) -> Unit,
    ) {
        // Collects only while the lifecycle is at least STARTED, so every state change recomposes
        // the screen from here.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Reads false for every state except a result whose data is RequisitionDetailsUiData with
        // isApprovalFlowVisible set.
        val showToolbar = ((uiState as? ResultContentState)?.data as? RequisitionDetailsUiData)?.isApprovalFlowVisible ?: false
        // Saved across configuration changes and written while the top bar composes a result.
        // During a later loading or error state, the toolbar keeps showing the last requisition
        // ID.
        var toolBarTitle by rememberSaveable { mutableStateOf("") }
        // The toolbar's action (withdraw or delete) asks first; its dialog's confirmation acts.
        var showWithdrawDialog by rememberSaveable { mutableStateOf(false) }
        // Both dialog flags are saved, so a dialog that was open reappears after a configuration
        // change. Each dialog closes itself before calling the view model.
        var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
        if (showWithdrawDialog) {
            WithdrawRequisitionDialog({ showWithdrawDialog = false; viewModel.withdrawRequisition() }, { showWithdrawDialog = false })
        }
        if (showDeleteDialog) {
            DeleteRequisitionDialog({ showDeleteDialog = false; viewModel.deleteRequisition() }, { showDeleteDialog = false })
        }

        Scaffold(
            topBar = {
                val toolbarMenu = when (val state = uiState) {
                    is IdleState, is LoadingContentState, is ErrorContentState -> DefaultToolbarMenu
                    is ResultContentState -> {
                        // This bare cast lets the following lines use state.data as
                        // RequisitionDetailsUiData. A result holding any other data type throws
                        // ClassCastException here.
                        state.data as RequisitionDetailsUiData
                        toolBarTitle = state.data.requisition.requisitionID
                        state.data.toolbarMenu
                    }
                    else -> DefaultToolbarMenu
                }
                RequisitionDetailsToolbar(
                    toolBarTitle,
                    toolbarMenu,
                    args.arguments.requisitionType == RequisitionType.BUYER,
                    ::onBackPressed,
                    ScreenResultHandler(toolbarMenu, { showWithdrawDialog = it }, { showDeleteDialog = it }),
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            },
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // A new RequisitionDetailsScreenData is built on each recomposition from the
                // current state, the shared scroll state and showToolbar.
                RequisitionDetailsScreen(
                    RequisitionDetailsScreenData(uiState, scrollState, showToolbar),
                )
            }
        }
    }

    @Composable
    fun RequisitionDetailsErrorScreen() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(stringResource(R.string.generic_error_message))
        }
    }

    /**
     * The progress state is remembered for as long as the loading screen stays in composition. The
     * LaunchedEffect below switches it to indeterminate once.
     */
    @Composable
    fun RequisitionDetailsLoadingScreen(type: LoadingType) {
        val progressState = remember { FioriProgressIndicatorState() }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                ProgressIndicator(progressState, size = dimensionResource(R.dimen.progress_indicator_size))
                // A MessageLoadingType supplies its own message resource; every other loading type
                // shows the generic loading text.
                val message = if (type is MessageLoadingType) {
                    stringResource(type.messageResId)
                } else {
                    stringResource(R.string.loading)
                }
                Text(message)
            }
        }

        LaunchedEffect(Unit) {
            // Hide the soft keyboard while the details are loading
            val activity = requireActivity()
            WindowInsetsControllerCompat(activity.window, activity.window.decorView)
                .hide(WindowInsetsCompat.Type.ime())
            progressState.setIndeterminate()
        }
    }

    companion object {
        const val IS_DELETE_SUCCESS = "requisition_details_fragment_is_delete_success"
        const val RESULT_KEY = "requisition_details_fragment_result"
    }
}
