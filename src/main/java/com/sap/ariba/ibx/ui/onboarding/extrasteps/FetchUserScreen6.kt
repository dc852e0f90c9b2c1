/*
 * Adapts the activity's FetchUserScreen composable, bound to the NavHostController given at
 * construction, into a (Composer, Int) function value. It can then be invoked again with only a
 * composer.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.FetchUserViewModel

/** Recomposes the fetch-user screen. */
internal class FetchUserScreen6(private val activity: OnboardingExtraActivity, private val navController: NavHostController, viewModel: FetchUserViewModel, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        activity.FetchUserScreen(navController, composer, updateChangedFlags(521))
    }
}
