/*
 * Supplies the profile screen's state and actions. The realm header flow and the session's user
 * are combined into one ProfileUiData, wrapped in ResultContentState and passed through
 * debounceWithTimeout in the view model's scope. The header and subtitle resources depend on
 * whether a child realm exists. Clearing the child realm runs the realm use case in a coroutine
 * and sends any failure to setError.
 */
package com.sap.ariba.ibx.ui.profile

import androidx.lifecycle.viewModelScope

import app.attachment3.AttachmentUploadManager
import app.persona.UserSessionState
import app.screen.ResultContentState

import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.utils.debounceWithTimeout

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ProfileViewModel(
    userSession: UserSessionState,
    private val realmSharedPrefs: AribaRealmPreferences,
    private val realmUseCase: RealmOperationUseCase,
    private val attachmentManager: AttachmentUploadManager,
    private val hasChildRealm: Boolean,
    private val hasParentRealm: Boolean,
) : BaseAribaViewModel() {
    /** The site the header shows: the one chosen at sign-in or in the settings. */
    val realmHeader = MutableStateFlow(realmSharedPrefs.getActualRealmName())

    /** The user's session, which the sign-out reports to. */
    val sessionManager: UserSessionState = userSession

    /** The feedback page's address (a string resource). */
    val feedbackUrlRes = R.string.feedback_url

    /** The sign-out row's title. */
    val signOutTitleRes = R.string.label_profile_sign_out

    /**
     * The user flow is created once and holds the user read at construction, so only realmHeader
     * changes cause new state.
     */
    val uiState = combine(
        realmHeader,
        MutableStateFlow(userSession.userWrapper.user).asStateFlow()
    ) { realmName, user ->
        val name = realmName.ifBlank { " " }
        // feedbackButtonVisible is set to true when either a parent or a child realm exists.
        val hasRealm = hasParentRealm || hasChildRealm
        val isUserApprover = userSession.persona == Persona.APPROVER
        val uiData = ProfileUiData(name, user, hasRealm, isUserApprover)
        ResultContentState(uiData)
    }.debounceWithTimeout(viewModelScope)

    val headerTitleRes = if(hasChildRealm) R.string.child_realm_switch else R.string.profile_Header

    val subtitleRes =
        if(hasChildRealm) R.string.change_realm_subtitle else R.string.profile_subtitle


    /**
     * Clears the child realm; a failure is passed to setError
     */
    fun clearChildRealmHeader() {
        viewModelScope.launch {
            // Passes false to the use case; only a failed result is handled.
            realmUseCase(false).onFailure { cause ->
                setError(cause)
            }
        }
    }
}
