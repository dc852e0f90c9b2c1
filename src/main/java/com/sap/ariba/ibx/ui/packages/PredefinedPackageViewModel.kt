/*
 * Loads a predefined package's products and lets the user add them all to the local cart.
 * loadPackageContent fills productsState or records an error through the base class. uiState folds
 * that list, the base loading and error flags, and the cart icon state into one screen state.
 * addAllToCart reports progress through productsFlow, and events picks out only the completion
 * message. loadingFlow is kept as a separate dialog flag.
 */
package com.sap.ariba.ibx.ui.packages

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.action.FetchKitDetailWithKeyFailed
import app.action.Logger
import app.persona.UserSessionState
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import com.sap.ariba.ibx.cart.AddItemAction
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.IdParams
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.sarm.presentation.screen.home.SwitchingFlow
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import com.sap.ariba.ibx.utils.debounceWithTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import com.sap.ariba.ibx.R
import kotlinx.coroutines.launch

/**
 * ViewModel for predefined package screen
 */
class PredefinedPackageViewModel(
    private val packageUseCase: CatalogUseCase,
    private val localCartManager: LocalCartManager,
    private val logger: Logger,
    val savedStateHandle: SavedStateHandle,
    observeCartUseCase: ObserveCartUseCase,
    userSession: UserSessionState,
    private val enabled: Boolean,
) : BaseAribaViewModel() {

    /** Whether this screen lets the user open the cart (the cart icon's own flag). */
    val isCartEnabled: Boolean get() = enabled

    /**
     * With no replay, a message emitted while nothing collects is lost, and emit suspends until
     * each current collector takes it.
     */
    private val productsFlow = MutableSharedFlow<EmptyStringArrayConfig>()
    val products = productsFlow

    /**
     * Separate from the base loadingState: in this class only addAllToCart sets it true and only
     * dismissRequiredItemDialog sets it back to false.
     */
    private val loadingFlow = MutableStateFlow(false)
    val isLoading = loadingFlow

    /** What the screen tells the user: the message that every product was added, as its event. */
    val events = products.mapNotNull { message ->
        if (message.code == R.string.package_added_to_cart) AddAllPackageProductsSucceededEvent else null
    }

    /** Closes the processing dialog that [addAllToCart] raised for a product that needs its package. */
    fun dismissRequiredItemDialog() {
        loadingFlow.value = false
    }

    /**
     * Products of the last package that loaded successfully; it stays empty until a load succeeds,
     * and addAllToCart then adds nothing.
     */
    private val productsState = MutableStateFlow(emptyList<ProductItem>())

    val uiState = combine(
        loadingState,
        errorState,
        productsState,
        SwitchingFlow(observeCartUseCase(), this, userSession, 1)
    ) { loading, error, cart, cartIconUiState ->
        when {
            // Checked first, so an error hides both the loading state and the result state.
            error != null -> ErrorContentState()
            // The flag is null until the screen asks for the package: idle until then, which starts the load.
            loading == null -> IdleState
            // Null is already handled above, so this branch means the base flag is true.
            loading != false -> LoadingContentState()
            else -> ResultContentState(
                PredefinedPackageUiData(
                    products = cart,
                    cartIconUiState = cartIconUiState
                )
            )
        }
    }.debounceWithTimeout(viewModelScope)

    fun loadPackageContent(packageId: String) {
        viewModelScope.launch {
            // The success value is cast to PredefinedPackage, and its products replace the list
            // that uiState shows.
            packageUseCase(IdParams(packageId), false).onSuccess { item ->
                productsState.value = (item as PredefinedPackage).products
            }.onFailure {
                setError(it)
                logger.log(FetchKitDetailWithKeyFailed(it))
            }
            // Reached after either outcome, once the list or the error has already been set.
            hideLoading()
        }
    }

    fun addAllToCart() {
        viewModelScope.launch {
            // For example, if one of three products has isPackageRequired set, the dialog flag
            // turns true and none of the three is added or announced.
            if (productsState.value.any { it.isPackageRequired }) {
                loadingFlow.value = true
                return@launch
            }

            // The adding message goes out before any dispatch and the added message after all of
            // them, so events fires only once every product has been dispatched.
            productsFlow.emit(EmptyStringArrayConfig(R.string.package_adding_to_cart))

            // dispatch add all items to local cart
            productsState.value.map { item: ProductItem ->
                localCartManager.dispatch(AddItemAction(item))
            }

            productsFlow.emit(EmptyStringArrayConfig(R.string.package_added_to_cart))
        }
    }

}
