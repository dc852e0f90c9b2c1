package com.sap.ariba.ibx.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Base class for all ViewModels in the app that handle loading and error states.
 */
abstract class LoadingErrorViewModel : ViewModel() {
    private val loadingState = MutableStateFlow(false)
    /**
     * Keeps the last error until clearError; each setError replaces it.
     */
    private val errorState = MutableStateFlow<Throwable?>(null)

    /**
     * StateFlow drops equal values, so calling showLoading twice in a row emits only once.
     */
    val loading = loadingState.asStateFlow()
    val error = errorState.asStateFlow()

    open fun showLoading() {
        loadingState.value = true
    }

    open fun hideLoading() {
        loadingState.value = false
    }

    fun setError(exception: Throwable) {
        errorState.value = exception
    }

    /** [setError] in the receiver form the site selection calls. */
    @JvmName("setErrorOf")
    fun Throwable.setError() = setError(this)

    open fun clearError() {
        errorState.value = null
    }
}

/** The same base under the name most view models extend. */
typealias BaseViewModel = LoadingErrorViewModel
