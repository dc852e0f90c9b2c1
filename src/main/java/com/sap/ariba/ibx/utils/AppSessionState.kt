package com.sap.ariba.ibx.utils

import com.sap.ariba.ibx.global.settings.AppPreferences
import app.persona.UserSessionState

/**
 * What the menu's deep-link handling reads, held together as one value: the demo flag, the
 * preferences, the user session and whether punch-out links are enabled.
 */
class AppSessionState(
    val isDemoMode: Boolean,
    val appPreferences: AppPreferences,
    val userSession: UserSessionState,
    val punchOutEnabled: Boolean
)
