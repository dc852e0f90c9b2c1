/*
 * Runs the checkout screen where the user reviews cart line items, fills requisition form fields
 * and attachments, and submits the order. View setup in initView wires the adapter, toolbar
 * action, attachment cell and refresh gesture, and initViewModel then collects the view model's
 * flows on the view lifecycle. Loading and result states are rendered by showLoading and
 * showResult. Picker, switch and line-item actions either navigate or call into the view model.
 * Fragment results from the picker and line-item screens come back through listeners that update
 * inputs or reload the requisition.
 */
package com.sap.ariba.ibx.ui.checkout

import analytics.AlchemerManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.attachment2.CameraCell
import app.attachment2.FilePickerCell
import attachments.GalleryCell
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.google.android.material.transition.MaterialElevationScale
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SupportedHeaderFields
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.databinding.FragmentOrderRegistrationBinding
import com.sap.ariba.ibx.domain.mapper.fromProductLineItem
import com.sap.ariba.ibx.navigation.MappedLoggedSafeNavigator
import com.sap.ariba.ibx.ui.base.dialog.showUploadInProgressDialog
import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerArguments
import com.sap.ariba.ibx.ui.compose.ConfirmDialog
import com.sap.ariba.ibx.ui.compose.components.ActionIcon
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.details.DetailsArguments
import com.sap.ariba.ibx.ui.form.view.FormFragment
import com.sap.ariba.ibx.ui.lineitem.LineItemAdapter
import com.sap.ariba.ibx.ui.widget.SnackbarMessage
import com.sap.cloud.mobile.fiori.attachment.AttachmentAction
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import dagger.hilt.android.AndroidEntryPoint
import drafts.DraftMetadata
import formfields.FormFieldSpec
import formfields.MetadataFieldSpec as ValidatedField
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import logging.LoggedSafeEvent
import logging.Logger
import app.screen.ErrorState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.tasks.CleanAttachmentAction

/**
 * Binding inflation and the generic UI data type are fixed through the base class, and Hilt
 * injects the fields below before onCreate runs.
 */
@AndroidEntryPoint
class OrderRegistrationFragment :
    Hilt_OrderRegistrationFragment<FragmentOrderRegistrationBinding, OrderRegistrationUiData>(FragmentOrderRegistrationBinding::inflate) {
    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var navigator: MappedLoggedSafeNavigator
    @Inject
    lateinit var alchemerManager: AlchemerManager
    /**
     * Read once in initView, so toggling the provider later does not add the attachment options to
     * an existing view.
     */
    @Inject
    lateinit var isAttachmentEnabled: Provider<Boolean>
    @Inject
    lateinit var isViewAttachmentEnabled: Provider<Boolean>

    /**
     * lateinit is not allowed on primitive types, so the injected flag is a public JvmField with a
     * default value.
     */
    @JvmField
    @Inject
    var isDemoMode: Boolean = false

    override val viewModel: OrderRegistrationViewModel by viewModels()

    /**
     * The adapter is created with the fragment and outlives each view; onDestroyView detaches it
     * from the RecyclerView.
     */
    private val lineItemAdapter = LineItemAdapter(
        onItemClick = { item: ProductLineItem ->
            navigator.logger.log(LoggedSafeEvent.ProductDetailsTapped)
            val screen: DetailsArguments = fromProductLineItem(item, item.productID)
            navigator.navController.navigate(OrderRegistrationToDetailsDirections(screen))
        },
        onItemAction = {
            onEditItemClicked(it.baseId)
        },
        isEditable = { !(viewModel.isUpdating.value || viewModel.isAttachmentLoading.value == true) }
    )
    /**
     * Private and never reassigned here, so isBottomNavVisible() always returns false.
     */
    private var isBottomNavVisible: Boolean = false
    internal val progressIndicatorState = FioriProgressIndicatorState(FioriProgressIndicatorState.ProgressState.STATE_DEFAULT)
    /**
     * Set to true only once the confirm dialog has been composed, and checked before
     * progressIndicatorState is touched from download clicks or showLoading.
     */
    internal var isProgressInitialized = false

    /**
     * Held as a field so a single listener instance is registered with the attachments view.
     */
    private val attachmentValueChangeListener = AttachmentCallback(this)

    private fun initView() {
        with(binding) {
            cart.adapter = lineItemAdapter
            appbar.setNavigationOnClickListener {
                onBackPressed()
            }

            toolbar.setContent {
                fioriAppTheme(false) {
                    // The submit action is composed only while the UI state is a result, and it
                    // recomposes as the state flow changes.
                    if (viewModel.uiState.collectAsStateWithLifecycle().value is ResultContentState) {
                        ActionIcon(
                            stringResource(R.string.order_registration_submit),
                            Modifier.wrapContentSize(),
                            ::submitRequisition
                        )
                    }
                }
            }
            if (isAttachmentEnabled.get()) {
                setupAttachment()
            }

            // Queues only attachments not yet downloaded, and only when both the form inputs and a
            // result state with OrderRegistrationUiData exist; otherwise nothing is queued, but
            // the resume message is still set.
            attachmentsView.setDownloadClickListener {
                viewModel.formInputsById.value?.let { formInputsSnapshot ->
                    ((viewModel.uiState.value as? ResultContentState)?.data as? OrderRegistrationUiData)?.let { cartUiData ->
                        viewModel.fileManager.queueAttachments(
                            formInputsSnapshot.requisitionId,
                            cartUiData.attachmentUiState.notDownloadedAttachments
                        )
                    }
                }
                if (isProgressInitialized) {
                    progressIndicatorState.setMessage(getString(R.string.dialog_resume_upload_message))
                }
            }

            orderRegistrationNetworkProgress.setContent {
                ConfirmDialog(progressIndicatorState)
                isProgressInitialized = true
            }
            ViewCompat.setAccessibilityHeading(appbar, true)
            ToolbarHelper.padTopByStatusBar(appbar)
            swipeRefreshContainer.setOnRefreshListener {
                // The pull-to-refresh spinner is cleared at once instead of tracking the refresh.
                swipeRefreshContainer.isRefreshing = false
                viewModel.refreshRequisition()
            }
        }
    }

    /**
     * Unchanged forms navigate straight away with the current line items, while changed forms go
     * through updateRequisition with the item id instead of emitting the event here.
     */
    private fun onEditItemClicked(lineItemBaseId: String) {
        logger.log(LoggedSafeEvent.EditLineItemTapped)
        val formChanged = viewModel.isFormChanged.value

        if (!formChanged) {
            viewModel.navigationEvents.tryEmit(EditLineItemEvent(lineItemBaseId, viewModel.lineItems.value))
        } else {
            viewModel.updateRequisition(lineItemBaseId)
        }
    }

    /**
     * The attachment options are appended to the cell's action list before the value and add-touch
     * listeners are registered.
     */
    private fun setupAttachment() {
        binding.attachmentsView.attachmentFormCell.m.addAll(getAttachmentOptions())
        binding.attachmentsView.setOnValueChangeListener(attachmentValueChangeListener)
        binding.attachmentsView.setAddAttachmentTouchListener(OrderRegistrationAttachmentListener(this))
    }

    private fun getAttachmentOptions(): List<AttachmentAction> {
        val actions = mutableListOf<AttachmentAction>(
            FilePickerCell(
                getString(R.string.attachment_bottomsheet_files),
                binding.attachmentsView.attachmentFormCell,
            ),
            GalleryCell(
                getString(R.string.attachment_bottomsheet_photo_and_videos),
                binding.attachmentsView.attachmentFormCell
            )
        )
        // The camera option is added after the file and gallery options, and its authority is set
        // after construction.
        actions.add(
            CameraCell(
                getString(R.string.attachment_bottomsheet_camera),
                binding.attachmentsView.attachmentFormCell
            ).apply {
                authority = "com.sap.ariba.ibx.attachment.provider"
            }
        )
        return actions
    }

    /**
     * While an upload is running, only the upload-in-progress dialog is shown and nothing is
     * logged or submitted.
     */
    private fun submitRequisition() {
        when (viewModel.isUploadInProgress.value) {
            true -> showUploadInProgressDialog(requireContext())
            else -> {
                logger.log(LoggedSafeEvent.ProceedButtonTapped)
                // Submission stops without feedback when there is no current requisition or no
                // form inputs.
                val requisition = viewModel.currentRequisition() ?: return
                val userInputForm = viewModel.formInputsById.value ?: return
                // The draft is built only from a fully valid snapshot; any invalid field routes to
                // notifyFormErrors instead.
                if (viewModel.formSnapshot.allValid) {
                    val formSnapshot = viewModel.formSnapshot
                    val draft: RequisitionDraft = viewModel.draftMapper.map(
                        formSnapshot,
                        DraftMetadata(viewModel.user.value.currency, requisition.version, requisition.requisitionID)
                    )
                    // Launched in the view model's scope so placing the order is not cancelled
                    // when this view is destroyed.
                    viewModel.viewModelScope.launch { viewModel.placeOrder(draft, userInputForm, requisition) }
                } else {
                    viewModel.notifyFormErrors()
                }
            }
        }
    }

    /**
     * Pairs with onStop: the cleanup task for this requisition is cancelled when the screen
     * becomes visible again; without form inputs neither side does anything.
     */
    override fun onStart() {
        super.onStart()
        val formSnapshot = viewModel.formInputsById.value ?: return
        viewModel.fileManager.scheduledTask.cancelTask(CleanAttachmentAction(formSnapshot.requisitionId))
    }

    /**
     * Cleanup of this requisition's attachments is scheduled whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        val formSnapshot = viewModel.formInputsById.value ?: return
        viewModel.fileManager.scheduledTask.enqueueTask(CleanAttachmentAction(formSnapshot.requisitionId))
    }

    fun getFormInputLayout(): ViewGroup = binding.formInputLayout

    /**
     * Focus and an accessibility event move to the loading text so screen readers announce it. The
     * scroll view is made INVISIBLE so its layout is kept, while the footer is GONE.
     */
    internal fun showLoading(uiState: LoadingContentState) {
        with(binding) {
            progressIndicator.visibility = View.VISIBLE
            progressIndicator.binding.loadingText.run {
                requestFocus()
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
            // Error states replace the loading text with their own string resource; other loading
            // types keep the current text.
            if (uiState.type is ErrorState) {
                progressIndicator.loadingTextStringRes = (uiState.type as ErrorState).textRes
            }
            if (isProgressInitialized) {
                progressIndicatorState.setIndeterminate()
            }
            scrollView.visibility = View.INVISIBLE
            lineItemFooter.root.visibility = View.GONE
        }
    }

    /**
     * Pull-to-refresh is disabled while the form has changes. Attachments start editable and not
     * loading, then the visible-attachment branch overrides both. For example, with
     * isLoadingAttachment true, the network progress is shown and attachments are locked and
     * marked loading.
     */
    internal fun showResult(uiData: OrderRegistrationUiData) {
        with(binding) {
            swipeRefreshContainer.isEnabled = !uiData.isFormChanged
            progressIndicator.visibility = View.GONE
            orderRegistrationNetworkProgress.visibility = View.GONE
            attachmentsView.setAttachmentsEditable(true)
            attachmentsView.setLoading(false)
            scrollView.visibility = View.VISIBLE
            // The plural resource gets cartSize as both the quantity and the format argument, so a
            // cart of 3 picks the plural form and shows 3.
            cartHeader.setTitle(
                resources.getQuantityString(
                    R.plurals.order_registration_title,
                    uiData.cartSize,
                    uiData.cartSize
                )
            )
            lineItemAdapter.submitList(uiData.cartItems)
            val attachmentUiState: AttachmentUiState = uiData.attachmentUiState
            orderRegistrationNetworkProgress.isVisible = attachmentUiState.isLoadingAttachment

            lineItemFooter.root.visibility = View.VISIBLE
            lineItemFooter.pricing.bindCartPrice(uiData.cartPrice)

            val attachmentsVisible = attachmentUiState.isVisible
            attachmentsView.apply {
                visibility = if (attachmentsVisible) View.VISIBLE else View.GONE
                if (attachmentsVisible) {
                    // Once the requisition is submitted, the attachment UI state is no longer
                    // pushed into the view, but the editable and loading flags still are.
                    if (!uiData.isRequisitionSubmitted) {
                        setUiState(attachmentUiState)
                    }
                    setAttachmentsEditable(!attachmentUiState.isLoadingAttachment)
                    setLoading(attachmentUiState.isLoadingAttachment)
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each flow is collected on the view lifecycle while it is at least STARTED
        val eventFlow = viewModel.eventFlowView
        val eventOwner = viewLifecycleOwner
        // Only EditLineItemEvent leads anywhere; it opens line-item details with the event's id
        // and item list.
        eventOwner.lifecycleScope.launch {
            eventOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow.collect { event ->
                    if (event is EditLineItemEvent) {
                        navigator.navController.navigate(
                            OrderRegistrationToLineItemDetailsDirections(event.lineItemBaseId, event.lineItems)
                        )
                    }
                }
            }
        }
        val errorFlow = viewModel.errorEventsView
        val errorOwner = viewLifecycleOwner
        // Each error message from the view model becomes a snackbar on this fragment.
        errorOwner.lifecycleScope.launch {
            errorOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorFlow.collect { message ->
                    ScreenMessages.showSnackbar(this@OrderRegistrationFragment, message)
                }
            }
        }
        val savedFlow = viewModel.savedState
        val savedOwner = viewLifecycleOwner
        savedOwner.lifecycleScope.launch {
            savedOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new collector is built each time collection restarts after the view returns to
                // STARTED.
                savedFlow.collect(OrderRegistrationCollector(3, this@OrderRegistrationFragment))
            }
        }
        val uiStateFlow = viewModel.uiState
        val uiStateOwner = viewLifecycleOwner
        uiStateOwner.lifecycleScope.launch {
            uiStateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loading and result states render directly; a result whose data is not
                // OrderRegistrationUiData is ignored, and every other state goes to a collector
                // built with this fragment.
                uiStateFlow.collect { uiState ->
                    when (uiState) {
                        is LoadingContentState -> showLoading(uiState)
                        is ResultContentState -> {
                            (uiState.data as? OrderRegistrationUiData)?.let { showResult(it) }
                        }

                        else -> OrderRegistrationCollector(0, this@OrderRegistrationFragment).emit(uiState)
                    }
                }
            }
        }
        // Dialog state and submit results are handed to the base class's collectInto helper.
        collectInto(viewModel.dialogState, 1)
        collectInto(viewModel.submitResultEvents, 2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view and removed in onDestroyView, unlike the line-item listener, which
        // is set up in onCreate.
        setFragmentResultListener("picker_fragment_result") { _, bundle ->
            handleCustomFieldPickerFragmentResult(bundle)
        }
        // initView must run first so the adapter and composed views exist before collectors call
        // showResult or showLoading.
        initView()
        initViewModel()
        alchemerManager.engage(AlchemerEvent.CHECK_OUT_SCREEN_DISPLAYED)
    }

    private fun handleCustomFieldPickerFragmentResult(bundle: Bundle) {
        // A missing value or field id becomes an empty string, but a missing item id means nothing
        // is selected, and the input stays unchanged.
        val itemValue = bundle.getString("picker_fragment_item_value").orEmpty()
        val itemId = bundle.getString("picker_fragment_item_id")
        val fieldId = bundle.getString("picker_fragment_id").orEmpty()

        if (itemId != null) {
            viewModel.setInputValue(CustomFieldPickerValue(itemId, itemValue), fieldId)
        }
    }

    private fun handleLineItemDetailsFragmentResult(bundle: Bundle) {
        // The requisition is reloaded on every result; the snackbar appears only when the flag is
        // present and true, because it defaults to false.
        val isSaveSuccess = bundle.getBoolean("line_item_details_fragment_is_save_success", false)
        viewModel.reloadRequisition()
        if (isSaveSuccess) {
            ScreenMessages.showSnackbar(this, SnackbarMessage(R.string.line_item_saved_message))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the result from line-item details is delivered even though
        // this fragment's view was recreated while away.
        setFragmentResultListener("line_item_details_fragment_result") { _, bundle ->
            handleLineItemDetailsFragmentResult(bundle)
        }
        // These transitions run when this fragment leaves for, and returns from, another
        // destination.
        exitTransition = MaterialElevationScale(true)
        reenterTransition = MaterialElevationScale(false)
    }

    /**
     * Non-validated fields are ignored. The current selection id is passed on only when the value
     * is a CustomFieldPickerValue, else null.
     */
    override fun onListPickerClicked(input: FormFieldSpec) {
        if (input !is ValidatedField<*>) return
        val currentId = input.currentValue as? CustomFieldPickerValue
        val itemId = currentId?.id
        val metadata: FieldMetadata = input.metadata
        val fieldName = metadata.fieldName
        val label = metadata.label
        when {
            fieldName == SupportedHeaderFields.MOBILE_SHIP_TO.fieldName ->
                navigator.logger.log(LoggedSafeEvent.ShippingAddressPickerTapped)

            // Matching ignores case, so a name such as "CUS_fmd_cost" logs as a custom field. All
            // three branches only choose the log event, and every field navigates to the picker.
            fieldName.startsWith("cus_FMD", ignoreCase = true) ->
                navigator.logger.log(LoggedSafeEvent.CustomFieldPickerTapped)

            else -> navigator.logger.log(LoggedSafeEvent.UnknownFieldTapped)
        }
        val arguments = CustomFieldPickerArguments(fieldName, itemId, label)
        navigator.navController.navigate(OrderRegistrationToCustomFieldPickerDirections(arguments))
    }

    /**
     * Only the ship-to field has an action; it opens the shipping address screen, and other fields
     * do nothing.
     */
    override fun onListPickerActionClicked(input: FormFieldSpec) {
        if (input !is ValidatedField<*>) return
        when (input.metadata.fieldName) {
            SupportedHeaderFields.MOBILE_SHIP_TO.fieldName -> {
                navigator.logger.log(LoggedSafeEvent.ShipToActionTapped)
                navigator.navController.navigate(R.id.action_orderRegistration_to_shippingAddress)
            }

            else -> { /* No action needed */
            }
        }
    }

    /**
     * The custom boolean flag is set before the update is launched, and the update runs only when
     * a current requisition exists.
     */
    override fun onSwitchClicked(input: FormFieldSpec, isChecked: Boolean) {
        if (input !is ValidatedField<*>) return
        val requisition = viewModel.currentRequisition() ?: return
        viewModel.customBooleanField.value = true
        viewModel.viewModelScope.launch { viewModel.updateCustomBooleanFieldData(requisition) }
    }

    /**
     * The result is set on the parent fragment manager before super.onBackPressed(), so it is in
     * place when navigation leaves this screen.
     */
    override fun onBackPressed() {
        parentFragmentManager.setFragmentResult(
            "backWithoutSubmitKey",
            bundleOf("backWithoutSubmit" to true)
        )
        super.onBackPressed()
    }

    override fun applyInsets() {
        super.applyInsets()
        // Bottom padding from the navigation bar is added to the content on top of the base
        // insets.
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.content)
    }

    override fun isBottomNavVisible(): Boolean = isBottomNavVisible

    override fun onDestroyView() {
        // Clearing the adapter stops the RecyclerView from keeping the fragment-scoped adapter
        // bound after the view is gone.
        binding.cart.adapter = null
        parentFragmentManager.clearFragmentResultListener("picker_fragment_result")
        super.onDestroyView()
    }
}
