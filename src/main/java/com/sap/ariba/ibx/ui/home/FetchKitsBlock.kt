/*
 * Loads the predefined packages in the view model's coroutine scope, stores them in its
 * approvalRequisitions value and records success in kitsLoaded.
 */
package com.sap.ariba.ibx.ui.home

import app.action.FetchKitDetailsSetFailed
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.event.HomeLoadingEvent
import kotlinx.coroutines.launch

class FetchKitsBlock(private val viewModel: HomeViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.repository.getPredefinedPackages()
                .onSuccess { predefinedPackages ->
                    viewModel.kitsLoaded = true
                    viewModel.approvalRequisitions.value = predefinedPackages
                }
                .onFailure { throwable ->
                    viewModel.approvalRequisitions.value = emptyList()
                    viewModel.kitsLoaded = false
                    viewModel.setError(throwable)
                    viewModel.dynatraceLogger.log(FetchKitDetailsSetFailed(throwable))
                }
            // This runs after either outcome. Assigning a set without PREDEFINED_PACKAGES lets the
            // content combiner leave the loading state.
            viewModel.loadingEvents.value -= HomeLoadingEvent.PREDEFINED_PACKAGES
        }
    }
}
