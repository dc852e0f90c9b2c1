package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.action.Logger
import app.persona.UserSessionState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.usecase.checkout.UpdateLineItemUseCase
import com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingUiData
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import com.sap.ariba.ibx.ui.form.CompositeFormViewModel
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.sampleWith
import com.sap.ariba.ibx.utils.ItemId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CombinedLineItemDetailsViewModel internal constructor(
    lineItemViewModel: LineItemDetailsViewModel,
    accountingViewModel: AccountingViewModel,
    private val checkoutUseCase: UpdateLineItemUseCase,
    private val checkoutSummaryUseCase: CheckoutUseCases,
    private val stateStore: EditableState,
    internal val userSession: UserSessionState,
    cartManager: LocalCartManager,
    internal val logger: Logger,
    savedStateHandle: SavedStateHandle,
) : CompositeFormViewModel(lineItemViewModel, accountingViewModel) {

    /**
     * The cast relies on baseForm being a LineItemDetailsViewModel; any other form makes it throw
     * ClassCastException.
     */
    val lineItemDetailsViewModel: LineItemDetailsViewModel
        get() = baseForm as LineItemDetailsViewModel

    private val isLoading = MutableStateFlow(false)
    /**
     * Without a "data" entry in the saved state, default arguments are used, and save still sends
     * them.
     */
    private val lineItemToEditArgument: LineItemDetailsArguments = savedStateHandle.get<LineItemDetailsArguments>("data")
        ?: LineItemDetailsArguments()

    private val currentCartItemState: StateFlow<RequisitionItem> = cartManager.state
        .map { it.item }
        .sampleWith(
            viewModelScope,
            RequisitionItem(),
        )

    private val shippingAddresses get() = baseForm.registeredInputs + screenForm.registeredInputs
    private val formState = lineItemViewModel.formState
    /**
     * Loading shows while the local flag is set or either child lacks result data; CombinedUiData
     * needs both. Starts eagerly and is null before the first combination.
     */
    private val combinedState = combine(
        lineItemViewModel.uiState,
        accountingViewModel.uiState,
        isLoading,
        { lineItemUiState, accountingUiState, loading ->
            val lineItemData = (lineItemUiState as? ResultContentState)?.data as? LineItemDetailsUiData
            val accountingData = (accountingUiState as? ResultContentState)?.data as? AccountingUiData
            CombinedScreenData(
                if (loading || lineItemData == null || accountingData == null) LoadingContentState()
                else ResultContentState(CombinedUiData(lineItemData, accountingData))
            )
        },
    ).stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    internal val messageQueue = androidx.compose.runtime.saveable.i(26)
    /**
     * Each save request that a child form queues (a force-refresh value changed) is taken and saved
     * through [save]; the value is the message queue's marker.
     */
    private val eventQueue = combine(
        messageQueue.d,
        lineItemViewModel.events,
        accountingViewModel.events,
        CombinedLineItemDetailsEventQueue(lineItemViewModel, accountingViewModel, this),
    ).sampleWith(
        viewModelScope,
        Empty,
    )

    override fun getInputsById() = shippingAddresses
    override fun stateFlow() = formState

    /** Reloads the line's requisition (the screen's pull to refresh); a snackbar tells how it went. */
    fun refreshLineItem() {
        viewModelScope.launch(block = RefreshLineItemAction(this))
    }

    /** The names RefreshLineItemAction reads: the screen's loading flag and the refresh use case. */
    internal val loadingFlow get() = isLoading
    internal val refreshLineItemUseCase get() = checkoutSummaryUseCase

    /** The reloaded line is in the cart: both forms are built again from it. */
    internal fun onLineItemRefreshed() = initializeFormState()

    fun save(
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val snapshot = getFormSnapshot()
        // An invalid form only reports its errors; neither callback runs and loading is not shown. A child form's
        // force-refresh change that asked for this save keeps its value unsaved, and its loading ends.
        if (snapshot.isValid) {
            showLoading()
            viewModelScope.launch(block = SaveLineItemAction(this, { error ->
                queueErrorMessage()
                onError(error)
            }, onSuccess))
        } else {
            notifyFormErrors()
            baseForm.hideLoading()
            screenForm.hideLoading()
        }
    }

    /** The names SaveLineItemAction reads: the changed ids, the two forms' parts, the line's arguments and its use case. */
    internal val accountingFieldsFlow get() = changedFormInputs
    val accounting get() = screenForm
    internal val itemState get() = currentCartItemState
    internal val arguments get() = lineItemToEditArgument
    internal val shipToOptions get() = stateStore
    internal val updateLineItemUseCase get() = checkoutUseCase

    /** Queues a screen event (a finished save). */
    internal fun sendEvent(event: Any) = messageQueue.v(event)

    /** The screen's state: loading until both forms have their data, then both. Null before the first. */
    val uiState get() = combinedState

    /** The screen's events (a message to show, a finished save, a save before leaving), each handed on once. */
    val messageState: Flow<LineItemDetailsEvent?> =
        messageQueue.d.filterIsInstance<ItemId>().map { messageQueue.t() as? LineItemDetailsEvent }

    /** Saves the line (the save button): the screen stays open. */
    fun save() = save({}, {})

    /** Saves the line before leaving (the unsaved-changes dialog): the screen closes once saved. */
    fun saveAndBack() = save({ sendEvent(CloseEvent) }, {})

    /** The line item form's own view model, where the header's quantity and the line's fields change. */
    val accountingLineItemViewModel get() = lineItemDetailsViewModel

    private fun queueErrorMessage() {
        val message = ShowSnackbarEvent(
            EmptyStringArrayConfig(R.string.saving_item_details_error),
        )
        messageQueue.v(message)
        initializeFormState()
    }
}
