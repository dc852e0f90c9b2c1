/*
 * Reloads the cart in viewModelScope after clearing errors and resetting state, with isCreating
 * raised while the load runs. Success syncs state and builds a cart-updated snackbar event;
 * failure builds an error snackbar event and records the error.
 */
package com.sap.ariba.ibx.ui.checkout

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import kotlinx.coroutines.launch

fun OrderRegistrationViewModel.refreshRequisition() {
    viewModelScope.launch {
        clearError()
        resetState()
        isCreating.value = true
        cartUseCase.load(refresh = false)
            .onSuccess {
                syncState()
                stateSaver.v(
                    ShowSnackbarEvent(
                        EmptyStringArrayConfig(R.string.success_cart_updated)
                    )
                )
            }.onFailure {
                stateSaver.v(ShowSnackbarEvent(EmptyStringArrayConfig(R.string.error_cart_refreshed)))
                setError(it)
            }
        // Lowered after either outcome.
        isCreating.value = false
    }
}
