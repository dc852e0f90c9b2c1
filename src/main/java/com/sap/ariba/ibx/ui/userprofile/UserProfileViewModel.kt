/*
 * Exposes the session's user as a read-only StateFlow that holds only the value read at
 * construction.
 */
package com.sap.ariba.ibx.ui.userprofile

import androidx.lifecycle.ViewModel
import app.persona.UserSessionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserProfileViewModel(userSession: UserSessionState) : ViewModel() {
    val user = MutableStateFlow(userSession.userWrapper.user).asStateFlow()

}
