/*
 * Holds the address list screen's state by merging the chosen addresses with the base view model's
 * loading and error flows into a single uiState.
 */
package com.sap.ariba.ibx.ui.profile.shippingAddress

import app.action.Logger2
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.domain.usecase.address.GetDefaultAddressUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ShippingAddressViewModel(
    val addressUseCase: GetDefaultAddressUseCase,
    val logger: Logger2,
) : BaseAribaViewModel() {
    val selectedAddresses = MutableStateFlow(emptyList<AddressItem>())

    /**
     * combine emits only after all three flows have a value. stateIn with Eagerly starts
     * collecting at once in viewModelScope, and uiState stays null until the first merged value
     * arrives.
     */
    val uiState = combine(
        loading,
        error,
        selectedAddresses
    ) { loading, error, selectedAddress ->
        combineUiState(loading, error, selectedAddress)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}

/** The address list's view model under the name its screen (UserAddressSelectionFragment) asks for. */
typealias UserAddressSelectionViewModel = ShippingAddressViewModel
