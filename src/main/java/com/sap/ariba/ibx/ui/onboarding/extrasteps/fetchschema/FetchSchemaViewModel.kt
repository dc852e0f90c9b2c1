/*
 * Runs the metadata initialization use case and turns its outcome into screen UI data. loadSchema
 * raises the inherited loading flag and calls the use case in viewModelScope. It then records
 * either a true result or the error, and clears loading afterwards; uiState combines these three
 * flows into one content state.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.NoToolbarScreenUiData
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.domain.usecase.securestore.InitializeMetadataUseCase
import com.sap.ariba.ibx.ui.base.LoadingErrorViewModel
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FetchSchemaViewModel(
    private val context: Context,
    private val secureStore: InitializeMetadataUseCase
) : LoadingErrorViewModel() {

    /**
     * Stays null, which shows IdleState, until a run succeeds; it is only ever set to true.
     */
    private val state: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    /**
     * Started eagerly with a null initial value, so collectors see null before the first combined
     * state.
     */
    val uiState: StateFlow<NoToolbarScreenUiData?> = combine(
        state,
        error,
        loading
    ) { schemaFetched, error, loading ->

        val contentState: UiState = when {
            // The checks run in order, so an error outranks loading: with an error set and loading
            // true, the screen shows ErrorContentState.
            error != null -> ErrorContentState()
            loading -> LoadingContentState()
            schemaFetched == null -> IdleState
            else -> ResultContentState(FetchSchemaUiData(schemaFetched))
        }

        NoToolbarScreenUiData(contentState)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun loadSchema() {
        // Loading is raised before the coroutine starts, so uiState can reach loading before the
        // use case runs.
        showLoading()
        viewModelScope.launch {
            // Hand the application context to the SDK's foundation layer
            synchronized(EncryptionUtil::class.java) {
                EncryptionUtil.appContext = context.applicationContext
            }

            // The use case returns a Result: success marks the schema as fetched, and failure
            // stores the throwable as the screen error.
            secureStore(false)
                .onSuccess {
                    state.value = true
                }.onFailure { t ->
                    setError(t)
                }

            // Runs after both success and failure, so uiState can leave loading for the result or
            // the error.
            hideLoading()
        }
    }

    /** [loadSchema] under the name the extra steps' screen calls. */
    fun loadUpdateSchemaInfo() = loadSchema()

    /** Clears the error and loads the schema again. */
    fun retryLoadSchema() {
        // The error has to be cleared first, because a set error outranks loading in uiState and
        // would hide the new attempt.
        clearError()
        loadSchema()
    }
}
