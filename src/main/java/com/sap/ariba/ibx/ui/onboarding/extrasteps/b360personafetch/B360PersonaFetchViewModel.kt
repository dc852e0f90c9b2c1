/*
 * Drives a screen that reports whether the session's persona is supported, moving through loading,
 * error and result states. fetchB360Persona sets the inherited loading flag around a read of the
 * session persona and records any exception as the error, while uiState combines the error and
 * loading flows into one screen state.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch

import androidx.lifecycle.viewModelScope
import app.auth.UserProfile
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.ui.base.LoadingErrorViewModel
import com.sap.ariba.ibx.utils.DEFAULT_TIMEOUT
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import persona.PersonaManager
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.NoToolbarScreenUiData
import app.screen.ResultContentState

class B360PersonaFetchViewModel(
    private val b360UserSession: UserProfile,
    private val personaManager: PersonaManager,
    private val accessTokenProvider: B360PersonaFetchModule,
) : LoadingErrorViewModel() {

    /**
     * Error takes priority over loading, so both set shows the error. The result is built only
     * once loading is off with no error, re-reading the persona at that emission:
     * Persona.UNSUPPORTED gives false and any other value gives true. Before collection starts,
     * the value is IdleState.
     */
    val uiState: StateFlow<NoToolbarScreenUiData> = combine(error, loading) { error, loading ->
        when {
            error != null -> NoToolbarScreenUiData(ErrorContentState())
            loading -> NoToolbarScreenUiData(LoadingContentState())
            else -> NoToolbarScreenUiData(
                ResultContentState(
                    B360PersonaFetchUiData(
                        b360UserSession.persona != Persona.UNSUPPORTED
                    )
                )
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(DEFAULT_TIMEOUT), NoToolbarScreenUiData(IdleState))

    /**
     * Checks the persona that the requester sign-in put into the session: without one the step
     * fails (the screen offers a restart); with one, [uiState] gives whether it is supported.
     */
    fun fetchB360Persona() {
        viewModelScope.launch {
            showLoading()
            // Only a throwing read matters here, since a successful value is dropped and uiState
            // reads the persona again.
            runCatching { b360UserSession.persona }.onFailure { setError(it) }
            hideLoading()
        }
    }
}
