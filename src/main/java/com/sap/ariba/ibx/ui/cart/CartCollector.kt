/*
 * Sends values from a flow to the cart fragment's views, and kind decides how each value is read:
 * kind 0 treats it as a screen state, and any other kind treats it as a flag that hides the
 * banner.
 */
package com.sap.ariba.ibx.ui.cart

import android.view.View
import com.sap.ariba.ibx.R
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import screen.UiState
import kotlinx.coroutines.flow.FlowCollector

class CartCollector(private val fragment: CartFragment, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (value != null) {
                // A non-null value that is not a UiState throws ClassCastException here, and null
                // is skipped.
                val state = value as UiState
                // Each state first hides the clear-all button and resets the toolbar title.
                fragment.binding.fcClearAllButton.visibility = View.GONE
                fragment.binding.toolbar.title = fragment.getString(R.string.cart)
                when (state) {
                    is IdleState -> {
                        /* Ignored */
                    }
                    is ErrorContentState -> fragment.showError()
                    is LoadingContentState -> fragment.showLoading()
                    is ResultContentState -> fragment.showCartResult(state)
                }
            }
            else ->
                if (value == true) {
                    // Only a value of exactly true hides both banner views; false and null leave
                    // them as they are.
                    fragment.binding.cartBannerProgress.visibility = View.GONE
                    fragment.binding.cartBanner.visibility = View.GONE
                }
        }
    }
}
