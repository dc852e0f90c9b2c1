/*
 * Picks the profile title resource and a one-character user kind from the demo flag and the
 * session email.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.lifecycle.ViewModel
import app.auth.UserProfile
import com.sap.ariba.ibx.sarm.R

class ProfileHeaderViewModel(isDemoMode: Boolean, userSession: UserProfile) :
    ViewModel() {
    val titleResId = if (isDemoMode) R.string.title_demo_profile else R.string.title_profile
    val userKind: String

    init {
        userKind = if (isDemoMode) "d" else {
            val emailComponents = userSession.email.split("@")
            // Only the text after the first '@' is compared, and an email with no '@' gives "0".
            if (emailComponents.size > 1 && emailComponents[1] == "company.example") "1" else "0"
        }
    }
}
