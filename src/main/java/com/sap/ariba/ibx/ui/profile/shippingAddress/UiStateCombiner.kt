/*
 * Turns a loading flag, an error and an address list into one screen state, checked in a fixed
 * order.
 */
package com.sap.ariba.ibx.ui.profile.shippingAddress

import com.sap.ariba.ibx.data.dto.address.AddressItem
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState

internal fun combineUiState(
    isLoading: Boolean?,
    error: Throwable?,
    addresses: List<AddressItem>
): UiState {
    return when {
        // Null isLoading counts as not loading; loading outranks an error, which outranks the
        // list.
        isLoading == true -> LoadingContentState()
        error != null -> ErrorContentState()
        else -> ResultContentState(
            data = UserAddressSelectionUiData(
                shippingAddressList = addresses,
            )
        )
    }
}
