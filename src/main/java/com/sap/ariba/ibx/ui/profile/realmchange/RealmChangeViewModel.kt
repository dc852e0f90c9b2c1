/*
 * Holds the use cases, preferences, session and logger that changeRealm uses, and publishes screen
 * state by combining resultFlow with the base class's error and loading flows through uiStateFor,
 * debounced in viewModelScope.
 */
package com.sap.ariba.ibx.ui.profile.realmchange

import app.action.Logger2
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.domain.usecase.FetchUserUseCase
import com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.utils.debounceWithTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import app.persona.PersonaResolver
import app.persona.UserSessionState
import app.screen.UiState

class RealmChangeViewModel(
    val realmUseCase: SwitchRealmUseCase,
    val userUseCase: FetchUserUseCase,
    val sharedPref: LocalDataMarker,
    val realmSharedPrefs: AribaRealmPreferences,
    val personaResolver: PersonaResolver,
    val userSession: UserSessionState,
    val logger: Logger2,
) : BaseAribaViewModel() {
    /**
     * Null until changeRealm reports; then true if the fetched user has a persona, false if not.
     */
    val resultFlow = MutableStateFlow<Boolean?>(null)

    /**
     * The loading flow fills uiStateFor's isChanging parameter, so while loading is true the
     * screen shows loading unless an error is set.
     */
    val uiState: StateFlow<UiState> =
        combine(
            resultFlow,
            error,
            loading,
            transform = ::uiStateFor,
        ).debounceWithTimeout(viewModelScope)

    /**
     * While true, changeRealm stores no realm settings or user even when a persona is found.
     */
    var isChanging: Boolean = false
    internal var pendingCount: Int = 0
}
