package com.sap.ariba.ibx.ui.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.action.Logger2
import app.persona.UserSessionState
import app.screen.GenericScreenUiData
import app.screen.IdleState
import app.screen.ToolbarUiState
import app.screen.ResultData
import cartstate.CartEmpty
import cartstate.CartLoaded
import cartstate.CartState
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.PunchoutUrlUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.user.Persona
import kotlinx.coroutines.Job
import com.sap.ariba.ibx.utils.Empty
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import snackbar.SnackBarEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.sap.ariba.ibx.ui.details.addToCart as addToCartNow
import com.sap.ariba.ibx.ui.details.loadProduct as loadProductNow
import com.sap.ariba.ibx.ui.details.observeFavourite as observeFavouriteNow
import com.sap.ariba.ibx.ui.details.startPunchOut as startPunchOutNow
import com.sap.ariba.ibx.ui.details.toggleFavorite as toggleFavoriteNow
import com.sap.ariba.ibx.ui.details.uiState as uiStateOf

/**
 * The product details: loads the product named by the screen's arguments, keeps its favourite flag,
 * adds it to the cart or opens its punch-out page. The work itself stands in the files beside this
 * one (LoadProduct, ObserveFavourite, AddToCart, ToggleFavorite, StartPunchOut, UiState).
 */
class DetailsViewModel(
    val useCase: CatalogUseCase,
    val sharedPrefs: LocalDataMarker,
    val localCartManager: LocalCartManager,
    observeCartUseCase: ObserveCartUseCase,
    val cartUseCase: PunchoutUrlUseCase,
    val userSession: UserSessionState,
    val logger: Logger2,
    /** The demo-mode flag (AppComponent.isRequired). */
    val isDemoMode: Boolean,
    /** The PUNCH_OUT feature flag. */
    val isPunchOutEnabled: Boolean,
    savedStateHandle: SavedStateHandle,
) : BaseAribaViewModel() {

    /** The screen's arguments (the navigation actions put them under "data"). */
    val arguments: DetailsArguments? = savedStateHandle.get<DetailsArguments>("data")

    /** The toolbar's title until the product has loaded. */
    val title: String = arguments?.title.orEmpty()

    /** The loaded product (null until it has loaded). */
    val selectedItem = MutableStateFlow<ProductItem?>(null)
    val product: StateFlow<ProductItem?> get() = selectedItem

    val isFavourite = MutableStateFlow(false)

    /** One-shot messages for the snackbar (added to the cart, favourite added or removed). */
    val selectedItemSaveable = androidx.compose.runtime.saveable.i(26)

    /** Events the screen itself reports (a punch-out that may not start: PunchOutError). */
    val eventFlow = MutableSharedFlow<SnackBarEvent>(extraBufferCapacity = 1)

    /** The snackbar's events: each queued message as it comes, and the screen's own events. */
    val events: Flow<SnackBarEvent> = merge(
        selectedItemSaveable.d.filter { it != Empty }.mapNotNull { selectedItemSaveable.t() as? SnackBarEvent },
        eventFlow
    )

    /** Screens the view model asks the screen to open (the punch-out page). */
    val navigationEvents = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)

    /** One-shot actions for the screen: open the punch-out page, or show its error. */
    val pendingActionSaveable = androidx.compose.runtime.saveable.i(26)
    val uiEvent get() = pendingActionSaveable

    /** The toolbar's AR and favourite entries move to the menu in demo mode (UiState's name). */
    val arDisabled: Boolean get() = isDemoMode

    /** The demo has no supplier site to punch out to. */
    val isPunchOutBlocked: Boolean get() = isDemoMode

    private val cartState = observeCartUseCase.observe().map { it as? CartState ?: CartEmpty }.onStart { emit(CartEmpty) }

    /** Whether a load was asked for: the screen stays idle until then (the details screen loads on idle). */
    private val loadRequested = MutableStateFlow(false)

    val uiState: StateFlow<GenericScreenUiData> = combine(selectedItem, isFavourite, cartState, errorState, loadingState) {
            item, favourite, cart, error, loading -> uiStateOf(item, favourite, cart, error, loading == true)
    }.combine(loadRequested) { state, requested -> if (requested) state else GenericScreenUiData(ToolbarUiState(title = title), IdleState) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, GenericScreenUiData(ToolbarUiState(title = title), IdleState))

    /** The screen's state under the details screen's name. */
    val screenState: StateFlow<GenericScreenUiData> get() = uiState

    private var favouriteJob: Job? = null

    /** Loads the product and follows whether it is a favourite. */
    fun loadProduct(itemId: String) {
        loadRequested.value = true
        favouriteJob?.cancel()
        favouriteJob = viewModelScope.launch { observeFavouriteNow(itemId) }
        viewModelScope.launch { loadProductNow(itemId) }
    }

    fun addToCart(item: ProductItem) {
        viewModelScope.launch { addToCartNow(item) }
    }

    fun toggleFavorite() {
        viewModelScope.launch { toggleFavoriteNow() }
    }

    /** Asks for the product's punch-out page; the screen opens it (uiEvent). */
    fun startPunchOut(item: ProductItem) {
        viewModelScope.launch { startPunchOutNow(item) }
    }
}

/** The loaded product, under the form LoadProduct sets it in. */
internal fun MutableStateFlow<ProductItem?>.p(product: Any?) {
    value = product as ProductItem?
}

/** The count on the details toolbar's cart icon: the open cart's items. */
internal val CartState.quantity: Int
    get() = (this as? CartLoaded)?.requisitionItem?.productSet?.size ?: 0

internal val Persona.isBuyer: Boolean get() = isBuyer()

internal val ProductItem.isPunchOutItemAvailable: Boolean get() = isPunchOutItemAvailable()

/** Sustainability figures are ordered by their kind's name. */
internal val SustainabilityItem.label: String get() = type.name

/** The content of the details screen: its rows (sections.*, and the mandatory items). */
data class DetailsUiData(val sectionUiState: List<app.mandatory.MandatoryItem>) : ResultData {
    /** The rows under the details screen's name. */
    val items: List<app.mandatory.MandatoryItem> get() = sectionUiState
}

/** One-shot actions of the details screen. */
sealed interface DetailsEvent

/** Open the supplier's punch-out page. */
data class OpenPunchOut(val url: String) : DetailsEvent {
    /** From the punch-out use case's result. */
    constructor(url: Any?) : this(url as String)
}

/** The punch-out could not start. */
data object DetailsError : DetailsEvent

/** Nothing to do. */
data object DetailsIdle : DetailsEvent
