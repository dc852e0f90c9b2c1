/*
 * Drives the checkout screen for one line item. It shows the item header, the quantity stepper and
 * the accounting section, and it routes picker, switch and back actions to
 * CombinedLineItemDetailsViewModel. Data flows one way: the view model's uiState feeds the state
 * view and the Compose header, and its messageState feeds handleEvent. Picker choices come back
 * through the "picker_fragment_result" fragment result. Leaving the screen posts a RESULT_KEY
 * result whose IS_SAVE_SUCCESS flag tells the parent whether the item was saved.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import action.AppLogger
import app.action.CheckoutProductDetailsTapped
import app.action.CloseLineItemDetailsTapped
import action.DiscardLineItemDetailsFromCloseTapped
import app.action.DynatraceLogger
import app.action.FlexMasterDataTapped
import app.action.SaveLineItemDetailsFromCloseTapped
import app.action.SaveLineItemDetailsTapped
import app.action.ShippingAddressButtonTapped
import action.SupportedHeaderFieldsTapped
import app.action.UpdateLineItemBoolCustomField
import app.action.UpdateLineItemChooserCustomField
import app.action.UpdateLineItemFMDCustomField
import alchemer.AlchemerManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SupportedHeaderFields
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SupportedLineItemFields
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.products.SyncState
import com.sap.ariba.ibx.databinding.FragmentLineItemDetailsBinding
import com.sap.ariba.ibx.domain.mapper.DetailsArgumentsMapper
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.ariba.ibx.ui.base.dialog.showDefaultInvalidLineItemQuantityValue
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingSection
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerArguments
import com.sap.ariba.ibx.ui.compose.components.QuantityStepper
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.IncreaseQuantity.INCREASE as IncreaseQuantity
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.DecreaseQuantity.DECREASE as DecreaseQuantity
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme as AppTheme
import com.sap.ariba.ibx.ui.lineitem.compose.LineItem
import com.sap.ariba.ibx.ui.lineitem.compose.itemStatusLabel
import com.sap.ariba.ibx.ui.widget.AribaAlertDialogType
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.ariba.ibx.ui.widget.QuantityStepperConfig
import com.sap.ariba.ibx.ui.widget.StepperStyleConfig
import dagger.hilt.android.AndroidEntryPoint
import app.requisition.ui.MetadataItem
import app.requisition.ui.ValidatedField
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import app.screen.ResultContentState
import app.screen.ResultData

/**
 * Hilt-injected fragment whose view model exposes the line item, its accounting sub-model and the
 * busy flag that decides whether closing asks about unsaved changes.
 */
@AndroidEntryPoint
class LineItemDetailsFragment : 
Hilt_LineItemDetailsFragment<FragmentLineItemDetailsBinding, ResultData, CombinedScreenData>(FragmentLineItemDetailsBinding::inflate) {

    /**
     * Supplies both the logger used for navigation analytics and the safeNavigator that every
     * outgoing navigation in this class goes through.
     */
    @Inject lateinit var navigator: LineItemDetailsDependencies

    @Inject lateinit var alchemerManager: AlchemerManager

    @Inject lateinit var fragmentAnimator: FragmentTransitionController

    /**
     * Cast to DynatraceLogger at every use, so the injected instance must be one or the cast
     * throws.
     */
    @Inject lateinit var logger: AppLogger

    override val viewModel: CombinedLineItemDetailsViewModel by viewModels()

    private var defaultInputLayout: ViewGroup? = null

    /**
     * Never reassigned, so isBottomNavVisible always reports the bottom navigation as hidden for
     * this screen.
     */
    private var isBottomNavVisible = false

    /**
     * Reacts to one-off messages from the view model; a null or unrecognised event is ignored.
     */
    private fun handleEvent(event: LineItemDetailsEvent?) {
        when (event){
            is ShowSnackbarEvent -> {
                ScreenMessages.showSnackbar(this, event.type)
            }
            SavedEvent -> {
                alchemerManager.engage(AlchemerEvent.LINE_ITEM_SAVED_SUCCESS)
            }
            // Closing after a save reports success to the parent and calls super.onBackPressed
            // directly, bypassing this class's override so no close analytics or unsaved-changes
            // check runs.
            CloseEvent -> {
                val result = bundleOf(IS_SAVE_SUCCESS to true)
                parentFragmentManager.setFragmentResult(RESULT_KEY, result)
                super.onBackPressed()
            }
            else -> Unit
        }
        
    }

    /*
     * Lifecycle function overrides.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the transition is set before the view is created.
        fragmentAnimator.applyEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ktx helper registers on parentFragmentManager, which is why onDestroyView clears the
        // same key there; it is registered before the view model starts emitting.
        setFragmentResultListener("picker_fragment_result") { _, bundle ->
            handlePickerFragmentResult(bundle)
        }
        initView()
        initViewModel()
    }

    override fun onDestroyView() {
        defaultInputLayout = null
        // Removes the picker listener so a result arriving after the view is gone cannot reach
        // handlePickerFragmentResult.
        parentFragmentManager.clearFragmentResultListener("picker_fragment_result")
        super.onDestroyView()
    }

    /*
     * Initialises methods.
     */
    private fun initView() {
        val toolbar = binding.toolbar
        ToolbarHelper.padTopByStatusBar(toolbar)
        toolbar.setNavigationOnClickListener {
            // The exit transition is applied before onBackPressed, which may still stop to show
            // the unsaved-changes dialog.
            fragmentAnimator.applyExitTransition()
            onBackPressed()
        }
        binding.saveButton.setOnClickListener {
            (logger as DynatraceLogger).log(SaveLineItemDetailsTapped.instance)
            viewModel.save()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The pull-to-refresh spinner is dismissed at once; the reload itself is handed to
            // refreshLineItem.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.refreshLineItem()
        }
        // The header is a Compose tree inside the view-based layout and reads the same uiState as
        // the state view.
        binding.headerView.setContent {
            ItemHeader()
        }
    }

    /**
     * Starts two collectors tied to viewLifecycleOwner. With repeatOnLifecycle(STARTED) each one
     * pauses below STARTED, resumes on restart and ends when the view is destroyed.
     */
    override fun initViewModel() {
        super.initViewModel()
        (viewModel.accounting as AccountingViewModel).initViewModel()
        val messageState = viewModel.messageState
        val messageOwner = viewLifecycleOwner
        messageOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            messageOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageState.collect { event ->
                    handleEvent(event)
                }
            }
        }

        val uiState = viewModel.uiState
        val uiStateOwner = viewLifecycleOwner
        uiStateOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            uiStateOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { data ->
                    binding.stateView.showState(data)
                }
            }
        }
    }

    /**
     * Adds navigation-bar bottom padding to the scroll view so the last form rows are not covered
     * in edge-to-edge layout.
     */
    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.scrollView)
    }

    /*
     * Override methods.
     */
    fun getFormInputLayout(): ViewGroup {
        // Reads through binding, so it must only be called while the view exists.
        return binding.inputLayout
    }

    override fun isBottomNavVisible(): Boolean {
        return isBottomNavVisible
    }

    /**
     * Logs the close tap, then acts only when the current state is content. A busy CombinedUiData
     * shows the save-or-discard dialog; otherwise the screen leaves with a not-saved result.
     */
    override fun onBackPressed() {
        (logger as DynatraceLogger).log(CloseLineItemDetailsTapped.instance)
        val uiState = viewModel.uiState.value?.state
        if (uiState is ResultContentState) {
            val compoundScreenState = uiState.data as CombinedUiData
            if (compoundScreenState.isBusy()) {
                showUnsavedDialog()
            } else {
                discardAndBack()
            }
        }

    }

    /**
     * Only MetadataItem inputs open a picker. The currently selected id is passed along, or null
     * when the value isn't a CustomFieldPickerValue.
     */
    override fun onListPickerClicked(input: ValidatedField) {
        if (input is MetadataItem) {
            val selected = input.value as? CustomFieldPickerValue
            val value = selected?.id
            val metadata = input.metadata
            // Falls back to row 0 when no accounting line item is loaded.
            val line = viewModel.accountingLineItemViewModel.accountingLineItem.value?.rowNumber ?: 0

            val key = metadata.fieldName
            val label = metadata.label
            // Picks one analytics event per tap. The MobileShipTo header field is checked first,
            // then any key starting with "cus_FMD" in any case, and all other keys fall to the
            // generic event.
            when {
                key == SupportedHeaderFields.MobileShipTo.name -> (navigator.logger as DynatraceLogger).log(ShippingAddressButtonTapped.instance)
                key.startsWith("cus_FMD", ignoreCase = true) -> (navigator.logger as DynatraceLogger).log(FlexMasterDataTapped.instance)
                else -> (navigator.logger as DynatraceLogger).log(SupportedHeaderFieldsTapped.instance)
            }
            val pickerArguments = CustomFieldPickerArguments(key,  value, label, lineItemRowNumber = line)
            // The picker's answer returns through the "picker_fragment_result" listener set up in
            // onViewCreated.
            navigator.safeNavigator.navigate(ToPickerAction(pickerArguments))
        }
    }

    /**
     * The base handling runs first, and then only the ShipTo line-item field opens the new-address
     * flow.
     */
    override fun onListPickerActionClicked(input: ValidatedField) {
        super.onListPickerActionClicked(input)

        if (input is MetadataItem) {
            val metadata = input.metadata
            val key = metadata.fieldName
            when (key) {
                SupportedLineItemFields.ShipTo.name -> {
                    navigator.safeNavigator.navigate(ToOrderRegistrationNewAddressAction())
                }
            }
        }
    }

    /**
     * A switch change is applied only while a selection state exists and the field name resolves
     * to metadata; otherwise the toggle is ignored and not logged.
     */
    override fun onSwitchClicked(input: ValidatedField, isChecked: Boolean) {
        if (input is MetadataItem) {
            val itemViewModel = viewModel.accountingLineItemViewModel
            val name = input.metadata.fieldName
            if (itemViewModel.selectionState.value != null
                && itemViewModel.findFieldMetadata(name) != null) {
                (itemViewModel.logger as DynatraceLogger).log(UpdateLineItemBoolCustomField.instance)
                itemViewModel.setInputValue(isChecked, name)
            }
        }
    }

    /*
     * Private methods.
     */
    private fun handlePickerFragmentResult(bundle: Bundle) {
        val name = bundle.getString("picker_fragment_item_value") ?: ""
        val key = bundle.getString("picker_fragment_id") ?: ""
        val id = bundle.getString("picker_fragment_item_id")
        id?.let {
            // For example, key "cus_fmd_x" with id present logs the FMD event and stores
            // CustomFieldPickerValue(id, name) under that key, and any other key logs the chooser
            // event.
            if (key.startsWith("cus_FMD", ignoreCase = true)  ){
                (logger as DynatraceLogger).log(UpdateLineItemFMDCustomField.instance)
            } else {
                (logger as DynatraceLogger).log(UpdateLineItemChooserCustomField.instance)
            }
            viewModel.setInputValue(CustomFieldPickerValue(it, name), key)
        }
        // With no id, no analytics are sent and the view model's inputs are cleared instead.
        if (id == null){
            viewModel.clearInputs()
        }
    }

    private fun showUnsavedDialog() {
        // Without a dialog host the method returns silently and the screen stays open.
        val dialogHost = dialogHost ?: return
        dialogHost.showDialog(
            AribaAlertDialogType.DEFAULT,
            createUnsavedChangesWarningDialog(
                onSave = {
                    (logger as DynatraceLogger).log(SaveLineItemDetailsFromCloseTapped.instance)
                    viewModel.saveAndBack()
                },
                onDiscard = {
                    (logger as DynatraceLogger).log(DiscardLineItemDetailsFromCloseTapped.instance)
                    discardAndBack()
                }
            ))

    }

    /**
     * Posts IS_SAVE_SUCCESS false and calls the base back handling, so the override's logging and
     * busy check are not repeated.
     */
    private fun discardAndBack() {
        val result = bundleOf(IS_SAVE_SUCCESS to false)
        parentFragmentManager.setFragmentResult(RESULT_KEY,result)
        super.onBackPressed()
    }

    /**
     * Wraps QuantityStepper for this screen. Every quantity change goes to
     * accountingLineItemViewModel.changeItemQuantity with the current quantity and the requested
     * change.
     */
    @Composable
    private fun LineItemQuantityStepper(
        quantityState: QuantityStepperConfig,
        state:  LineItemDetailsQuantityState,
        punchOutItem: Boolean,
        onChange: (Boolean)->Unit
    ) {
        // Remembered per quantityState and punchOutItem. Punch-out items are never editable, and
        // the stepper also requires state.isEditable.
        val isQuantityEditable by remember(quantityState, punchOutItem){
            mutableStateOf(quantityState.isEditable && punchOutItem.not())
        }
        val offset = dimensionResource(R.dimen.line_item_details_quantity_offset)
        // The start padding is the start dimension plus the offset dimension.
        QuantityStepper(
            state.quantity,
            Modifier.padding(start = dimensionResource(R.dimen.line_item_details_quantity_start) + offset),
            state.minimumQuantity,
            quantityState,
            isQuantityEditable && state.isEditable,
            { quantity ->
                viewModel.accountingLineItemViewModel.changeItemQuantity(state.quantity, SetQuantity(quantity))
            },
            onChange,
            {
                viewModel.accountingLineItemViewModel.changeItemQuantity(state.quantity, IncreaseQuantity)
            },
            {
                viewModel.accountingLineItemViewModel.changeItemQuantity(state.quantity, DecreaseQuantity)
            }
        ) { quantityErrorReason ->
            requireContext().showDefaultInvalidLineItemQuantityValue(quantityErrorReason)
        }
    }

    /**
     * The positive button runs onDiscard and the negative button runs onSave.
     */
    private fun createUnsavedChangesWarningDialog(onSave: () -> Unit, onDiscard: () -> Unit): MessageDialog {
        val context = requireContext()
        return MessageDialog(context).apply {
            setTitle(R.string.dialog_title_unsaved_changes)
            setBodyRes(R.string.dialog_message_unsaved_changes)
            setPositiveButton(R.string.cancel) { onDiscard() }
            setNegativeButton(R.string.dialog_button_save) { onSave() }
        }
    }

    /**
     * Renders the item header from uiState. Nothing is drawn for the item unless the state is
     * content, but the accounting section is set either way.
     */
    @Composable
    fun ItemHeader() {
        AppTheme(false) {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
            // A non-content or null state yields null data and skips the whole item block.
            val screenData = (uiState?.state as? ResultContentState)?.data as CombinedUiData?

            screenData?.let { state ->
                binding.swipeRefreshLayout.isEnabled = !state.isBusy()
                val item = state.lineItemDetails.lineItem

                val context = LocalContext.current
                val description = itemStatusLabel(item.isNonCatalog, item.isMandatory, item.isPunchOutItem, item.minimumQuantity)
                // The formatted price is recomputed only when pricing changes and stays null when
                // pricing is absent.
                val price = remember(
                    state.lineItemDetails.pricing
                ) {
                    state.lineItemDetails.pricing?.let {
                        d5.a(
                            context,
                            Price(
                                it.total,
                                it.currencySymbol
                            )
                        )
                    }
                }

                Column {
                    LineItem(
                        item.thumbnailUrl,
                        Modifier.padding(bottom = dimensionResource(R.dimen.sarm_sheet_text_padding_vertical)),
                        item.title,
                        price,
                        description,
                        onClick = if (item.isClickable) {
                            {
                                (navigator.logger as DynatraceLogger).log(CheckoutProductDetailsTapped.instance)
                                val arguments = DetailsArgumentsMapper.fromProductLineItem(item, item.productID)
                                navigator.safeNavigator.navigate(ToDetailsNestedGraphAction(arguments))
                            }
                        } else {
                            null
                        }
                    )

                    // Set by the stepper's onChange callback, and used as a key so the stepper
                    // style is recomputed when it flips.
                    var isRefreshing by remember {
                        mutableStateOf(false)
                    }

                    // The checks run in order: an unsynced item first, then a refresh in progress,
                    // then the numeric presets. For example, quantity 99999 gives the maximum
                    // preset, quantity 5 with minimum 1 gives the two-way preset, and quantity 5
                    // with minimum 5 or quantity 1 gives the minimum preset.
                    val quantityState = remember(
                        item,
                        isRefreshing
                    ) {
                        val quantity = item.quantity
                        val min = item.minimumQuantity
                        if (item.syncState != SyncState.SYNCED) {
                            StepperStyleConfig(
                                disabled = false,
                                disabledAlpha = 0.5f,
                                loading = false,
                                loadingAlpha = 0.5f,
                                retry = false
                            )
                        } else if (isRefreshing) {
                            StepperStyleConfig(
                                disabled = false,
                                disabledAlpha = 0.5f,
                                loading = false,
                                loadingAlpha = 0.5f,
                                retry = true
                            )
                        } else if (quantity + 1 > 99999) {
                            // preset for a quantity at its maximum
                            StepperStyleConfig(0)
                        } else if (quantity > 1 && quantity != min) {
                            // preset for a quantity that can move both ways
                            StepperStyleConfig(4)
                        } else {
                            // preset for a quantity at its minimum
                            StepperStyleConfig(3)
                        }
                    }

                    LineItemQuantityStepper(quantityState, state.lineItemDetails.quantityState, state.lineItemDetails.lineItem.isPunchOutItem, onChange = {
                        isRefreshing = it
                    })
                }

            }
            // Sets the accounting view's content to AccountingSection, bound to the same
            // accounting view model the fragment initialised.
            binding.accountingView.setContent {
                AccountingSection(viewModel.accounting as AccountingViewModel)
            }
        }
    }
    
    /*
     * Public companion object.
     */
    companion object {
        /**
         * Result key the parent listens on; the result is posted both after a saved close and
         * after a discard.
         */
        const val RESULT_KEY = "line_item_details_fragment_result"
        const val IS_SAVE_SUCCESS = "line_item_details_fragment_is_save_success"
    }
}
