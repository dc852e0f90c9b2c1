/*
 * Keeps the checkout's address choice: it loads pages of shipping addresses for the cart's
 * requisition and the default address, and merges the list, the last load error and the chosen
 * address into uiState. Loads write to private state flows and the combined flows read them, and
 * each load first cancels the previous job of its kind. A load error empties the shown list until
 * a later successful load clears it. An address from loadDefaultAddress outranks the id given to
 * selectAddress.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import androidx.lifecycle.viewModelScope

import app.action.Logger2
import app.screen.ResultContentState

import cartstate.CartLoaded
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.domain.usecase.address.GetDefaultAddressUseCase
import com.sap.ariba.ibx.domain.usecase.address.GetShippingAddressesParams
import com.sap.ariba.ibx.domain.usecase.address.ShippingAddressUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.utils.sampleWith
import paging.AddressListResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderAddressSelectionSharedViewModel(private val getShippingAddressesUseCase: ShippingAddressUseCase, private val getDefaultAddressUseCase: GetDefaultAddressUseCase, private val localCartManager: LocalCartManager, private val logger: Logger2) : BaseAribaViewModel() {
    private var shippingAddressesJob: Job? = null
    private var defaultAddressJob: Job? = null

    private val selectedAddressId = MutableStateFlow<String?>(null)
    private val addresses = MutableStateFlow<List<AddressItem>>(listOf())
    val selectedAddress = MutableStateFlow<AddressItem?>(null)
    private val addressError = MutableStateFlow<Throwable?>(null)
    private val isLoadingAddresses = MutableStateFlow(false)
    internal var pageNumber = 1
    private val isFormLoading = MutableStateFlow(false)
    /**
     * The same flow object as isFormLoading, so it reads true while a page of addresses loads.
     */
    val isLoading = isFormLoading
    private val isRefreshing = MutableStateFlow(false)

    /**
     * An error wins over stored addresses: with [A, B] stored and an error set, the combined value
     * is an empty list.
     */
    private val addressList = addresses
        .combine(addressError) { addresses, error ->
            if (error != null) {
                emptyList<AddressItem>()
            } else {
                addresses
            }
        }
        .sampleWith(viewModelScope, emptyList())

    private val addressesWithSelectedId =
        addressList.combine(selectedAddressId) { addresses, selectedId ->
            addresses to selectedId
        }

    /**
     * An explicit selectedAddress is used as is; otherwise the id is looked up in the shown list,
     * so id "B" in [A, B] gives B, and an id not in the list gives null.
     */
    private val selectedAddressFlow =
        combine(addressList, selectedAddressId, selectedAddress) {
            addressList, selectedAddressId, selectedAddress ->
            if (selectedAddress != null) {
                selectedAddress
            } else {
                addressList.firstOrNull { it.id == selectedAddressId }
            }
        }

    /**
     * Starts eagerly with null, so collectors see null before the first combined
     * ResultContentState.
     */
    val uiState =
        addressesWithSelectedId
            .combine(selectedAddressFlow) { (addresses, selectedId), selectedAddress ->
                ResultContentState(OrderAddressSelectionUiData(addresses ?: emptyList(), selectedAddress))
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * On failure the selection is cleared, so uiState falls back to the id lookup. On success the
     * address stays chosen while it is non-null, whatever id selectAddress sets.
     */
    fun loadDefaultAddress() {
        defaultAddressJob?.cancel()
        defaultAddressJob = viewModelScope.launch {
            getDefaultAddressUseCase().fold(
                onSuccess = { address ->
                    selectedAddress.value = address as AddressItem?
                },
                onFailure = { error ->
                    selectedAddress.value = null
                }
            )
        }
    }

    /**
     * The parameter, not the pageNumber property, decides whether to replace or append: page 1
     * with 20 items replaces the list, then page 2 with 20 more makes it 40.
     */
    fun loadShippingAddresses(pageNumber: Int) {
        shippingAddressesJob?.cancel()
        isFormLoading.value = true
        shippingAddressesJob = viewModelScope.launch {
            // The addresses are listed for the cart's requisition.
            val requisitionId = (localCartManager.state.value as? CartLoaded)?.requisitionItem?.requisitionID ?: ""
            getShippingAddressesUseCase(GetShippingAddressesParams(requisitionId, pageNumber)).fold(
                onSuccess = { result ->
                    val newAddresses = (result as AddressListResult<*>).items.filterIsInstance<AddressItem>()
                    if (pageNumber == 1) {
                        this@OrderAddressSelectionSharedViewModel.addresses.update { newAddresses }
                    } else {
                        this@OrderAddressSelectionSharedViewModel.addresses.update { it + newAddresses }
                    }
                    this@OrderAddressSelectionSharedViewModel.addressError.value = null
                    // Kept from the last page loaded: whether a next page can be asked for.
                    isLoadingAddresses.value = (result as AddressListResult<*>).hasNextPage
                },
                onFailure = { error ->
                    this@OrderAddressSelectionSharedViewModel.addresses.update { emptyList() }
                    this@OrderAddressSelectionSharedViewModel.addressError.value = error
                }
            )
            // Runs after either outcome, so the loading flag also clears on failure.
            isFormLoading.value = false
        }
    }

    fun selectAddress(id: String) {
        selectedAddressId.value = id
    }

    /** Whether the last loaded page of addresses was not the last one (the list asks for the next as it scrolls). */
    internal val hasMore get() = isLoadingAddresses.value
}
