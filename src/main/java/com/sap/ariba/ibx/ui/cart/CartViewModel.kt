/*
 * Builds the cart screen's state from use-case flows and exposes it to the UI as a single uiState.
 * Line items and cart settings are shared as StateFlows that start eagerly with null. uiState
 * combines the settings, the base's error and loading flags, line items and the work infos of one
 * scheduled task. Properties initialise in declaration order, so every flow that uiState reads
 * must be declared above it.
 */
package com.sap.ariba.ibx.ui.cart

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.domain.usecase.cart.GetLineItemsUseCase
import com.sap.ariba.ibx.ui.base.BaseViewModel
import com.sap.ariba.ibx.ui.home.MappedFlow
import com.sap.ariba.ibx.utils.toStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import logging.AppLogger
import scheduling.DisableScreenshotsTask
import scheduling.FetchLastOpenRequisitionTask
import scheduling.ScheduledTask

class CartViewModel(
    observeCartUseCase: ObserveCartUseCase,
    val updateQuantityUseCase: CartStateUseCase,
    val priceUseCase: CartOperationsUseCase,
    val validationUseCase: CartOperationsUseCase,
    val removeItemUseCase: CartStateUseCase,
    getLineItemsUseCase: GetLineItemsUseCase,
    scheduledTask: ScheduledTask,
    logger: AppLogger
) : BaseViewModel() {
    val logger: AppLogger
    val loadingState = MutableStateFlow(false)
    /**
     * Same object as loadingState, not a copy: a value set through either name is seen through
     * both.
     */
    val isLoading: MutableStateFlow<Boolean> = loadingState

    /**
     * Started eagerly, so collection begins when the view model is created and readers see null
     * until the first list arrives.
     */
    val lineItemsFlow = getLineItemsUseCase.getLineItems().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    val settingsFlow = observeCartUseCase.observe().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    init {
        this.logger = logger
    }

    /** The last error of a cart operation, and whether one is running (the base's flags, as uiState reads them). */
    val sessionState get() = error
    val connectionState get() = loading

    val uiState = run {
        // Unique work name of the scheduled task whose state feeds the UI state
        val task: Any = FetchLastOpenRequisitionTask
        // task is always FetchLastOpenRequisitionTask, so this resolves to
        // "fetchLastOpenRequisition".
        val uniqueWorkName = when (task) {
            DisableScreenshotsTask -> "disable-screenshots"
            FetchLastOpenRequisitionTask -> "fetchLastOpenRequisition"
            else -> throw NoWhenBranchMatchedException()
        }
        // combine emits only after every source has emitted once. So the first CartUiState appears
        // only when the work-info flow and the line-item flow have each delivered a value; the two
        // StateFlows above already hold null.
        toStateFlow(
            combine(
                settingsFlow, sessionState, connectionState,
                getLineItemsUseCase.getLineItems(),
                MappedFlow(
                    scheduledTask.workManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName).asFlow(),
                    1
                )
            ) { settings, session, connection, lineItems, workState ->
                CartUiState(settings, session, connection, lineItems, workState)
            },
            viewModelScope
        )
    }

}
