/*
 * Sends the user from the extra onboarding steps back to the first onboarding screen as a
 * no-argument function: it clears stored preferences, opens the onboarding activity, resets the
 * session user and closes the current activity.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import android.content.Intent
import com.sap.ariba.ibx.data.dto.user.UserWrapper
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.onboarding.OnboardingActivity

class OnboardingExtraActivityBackToStartScreen1(private val activity: OnboardingExtraActivity) : () -> Unit {
    override fun invoke() {
        // Wipe all stored preferences before returning to the start of onboarding
        val editor = (activity.sharedPrefs as AribaSharedPreferences).sharedPreferences.edit();
        editor.clear();
        // apply writes to disk asynchronously, so the clear may still be pending when the next
        // activity starts.
        editor.apply()
        activity.startActivity(Intent(activity.applicationContext, OnboardingActivity::class.java))
        activity.userSession.userWrapper = UserWrapper.UnInitializedUser
        activity.finish()
        return
    }
}
