/*
 * Draws the address selection screen from two flows, with one collector instance for each, chosen
 * by kind. Kind 0 takes UiState values and hands the addresses of a result state to the fragment's
 * list adapter. Any other kind takes Boolean values and shows or hides the progress indicator.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import android.view.View

import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import app.screen.ErrorContentState as UiStateError

import kotlinx.coroutines.flow.FlowCollector

internal class AddressSelectionCollector(
    private val fragment: OrderAddressSelectionFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Null values are dropped. A non-null value of the wrong type for the kind fails its cast with
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (value != null) this.showAddresses(fragment, value as UiState)
            else -> if (value != null) this.showProgress(fragment, value as Boolean)
        }
    }

    private fun showAddresses(host: OrderAddressSelectionFragment, state: UiState) {
        when (state) {
            is IdleState -> { /* no-op */ }
            is UiStateError -> { /* no-op */ }
            is LoadingContentState -> { /* no-op */ }
            is ResultContentState -> {
                val data = state.data as OrderAddressSelectionUiData
                host.addressesAdapter.submitList(data.addresses)
            }
        }
    }

    private fun showProgress(host: OrderAddressSelectionFragment, isLoading: Boolean) {
        val progressBar = host.binding.fsProgressIndicator
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
