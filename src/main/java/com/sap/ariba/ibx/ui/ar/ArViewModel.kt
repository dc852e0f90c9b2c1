package com.sap.ariba.ibx.ui.ar

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.ui.base.LoadingErrorViewModel
import com.sap.ariba.ibx.utils.sampleWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import logging.Logger
import app.screen.IdleState
import cartstate.CartLoaded
import app.screen.PersonaBasedScreenUiData
import app.screen.ToolbarUiState
import app.persona.UserSessionState

class ArViewModel(
    val sharedPrefs: LocalDataMarker,
    val localCartManager: LocalCartManager,
    val cartUseCase: CatalogUseCase,
    observeCart: ObserveCartUseCase,
    val userSession: UserSessionState,
    val logger: Logger
): LoadingErrorViewModel() {

    var job: Job? = null

    var selectedProduct: ProductItem? = null

    val favoriteState = MutableStateFlow(false)
    /**
     * AR state begins as Searching until a model source is reported.
     */
    val arStateFlow = MutableStateFlow<ARModelSource>(Searching)
    val savedState = androidx.compose.runtime.saveable.i(26)
    val savedStateFlow = savedState.d as MutableStateFlow<*>

    /**
     * While the model loads the screen shows the loading state; otherwise the AR state, the
     * favourite flag and the cart count (uiStateFor).
     */
    val uiState =
        combine(arStateFlow, favoriteState, observeCart.observe(), loading) { arState, isFavorite, cartSize, isLoading ->
            uiStateFor(arState, isFavorite, cartItemCount(cartSize), isLoading)
        }
        .sampleWith(viewModelScope, PersonaBasedScreenUiData(ToolbarUiState(), IdleState, userSession.persona))
}

/** The cart badge's count: the quantities of the loaded cart's products added up (0 without a cart). */
private fun cartItemCount(cartState: Any?): Int =
    (cartState as? CartLoaded)?.requisitionItem?.productSet?.sumOf { it.quantity } ?: 0
