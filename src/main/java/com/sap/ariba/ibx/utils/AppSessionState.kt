package com.sap.ariba.ibx.utils

import com.sap.ariba.ibx.global.settings.AppPreferences
import app.persona.UserSessionState

/**
 * Holds the session flags and preferences together for passing as one value.
 */
class AppSessionState(
    val offlineEnabled: Boolean,
    val appPreferences: AppPreferences,
    val userSession: UserSessionState,
    val autoSyncEnabled: Boolean
)
