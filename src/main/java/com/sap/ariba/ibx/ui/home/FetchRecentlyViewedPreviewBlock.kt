/*
 * Replaces the view model's requisitions value with a preview fetched from the repository, using
 * the current value as the input. Failures of single products are logged one by one without
 * failing the whole fetch; only a failed call reports an error and empties the list.
 */
package com.sap.ariba.ibx.ui.home

import app.action.FetchRecentlyViewedProductFailed
import app.action.FetchRecentlyViewedProductsFailed
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FetchRecentlyViewedPreviewBlock(private val viewModel: HomeViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            // A null value is sent as an empty list.
            val recentProducts = viewModel.requisitions.value ?: emptyList()
            viewModel.repository.getRecentlyViewedItemsPreview(
                recentProducts,
                RECENT_ITEM_PREVIEW_SIZE
            )
                .onSuccess { previewResult ->
                    viewModel.requisitions.value = previewResult.products
                    previewResult.errors.forEach {
                        viewModel.dynatraceLogger.log(FetchRecentlyViewedProductFailed(it))
                    }
                }
                .onFailure { throwable ->
                    viewModel.setError(throwable)
                    viewModel.requisitions.value = emptyList()
                    viewModel.dynatraceLogger.log(FetchRecentlyViewedProductsFailed(throwable))
                }
        }
    }

    companion object {
        /**
         * Passed to the repository as the preview size.
         */
        private const val RECENT_ITEM_PREVIEW_SIZE: Int = 10
    }
}
