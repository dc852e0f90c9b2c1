/*
 * Fetches the current user, resolves their rights and exposes one screen state that tells whether
 * login is allowed. loadUser wraps the fetch use case in the inherited loading flag and stores
 * either the user or the error. uiState combines user, loading and error. When a user is present
 * with no error, mapping that state also logs an ad hoc item group action and updates the user
 * session.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser

import androidx.lifecycle.viewModelScope
import app.action.HasAdHocItemUserGroup
import app.action.Logger2
import app.action.NoAdHocItemUserGroup
import app.persona.PersonaResolver
import app.persona.UserSessionState
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.domain.usecase.FetchUserUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.utils.debounceWithTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FetchUserViewModel(
    private val mapper: PersonaResolver,
    private val userSession: UserSessionState,
    private val fetchUserUseCase: FetchUserUseCase,
    private val logger: Logger2
) : BaseAribaViewModel() {

    /**
     * Null until a fetch succeeds.
     */
    private val userState: MutableStateFlow<User?> = MutableStateFlow(null)

    val uiState: StateFlow<UiState?> = combine(
        userState,
        loading,
        error
    ) { user, loading, error ->
        if (loading != true && (user != null || error != null)) {
            if (error != null) {
                ErrorContentState()
            } else if (user != null) {
                val rights = mapper.resolveRights(user)
                // Login is allowed for any persona except NONE.
                val loginAllowed = rights.persona != Persona.NONE
                // The logged action depends only on whether the resolved rights enable non-catalog
                // items.
                val action = if (rights.nonCatalogEnabled) HasAdHocItemUserGroup else NoAdHocItemUserGroup
                logger.log(action)
                // A side effect of mapping: it runs each time this branch handles an emission,
                // storing the user together with their rights.
                userSession.updateUser(user, rights)
                ResultContentState(FetchUserUiData(loginAllowed))
            } else {
                LoadingContentState()
            }
        } else {
            LoadingContentState()
        }
    }.debounceWithTimeout(viewModelScope)

    fun loadUser() {
        viewModelScope.launch {
            showLoading()
            // Success replaces userState and failure sets the error; loading is cleared afterwards
            // in both cases.
            fetchUserUseCase(false)
                .onSuccess { fetchedUser ->
                    userState.value = fetchedUser as User?
                }.onFailure { error ->
                    setError(error)
                }

            hideLoading()
        }
    }

    /** [loadUser] under the name the extra steps' screen calls. */
    fun checkAndFetchUser() = loadUser()
}
