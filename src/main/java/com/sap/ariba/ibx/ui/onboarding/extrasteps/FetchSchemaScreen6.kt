/*
 * Adapts the activity's FetchSchemaScreen composable into a (Composer, Int) function value, so the
 * screen can be invoked again with only a composer and a flags integer.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaViewModel

/** Recomposes the fetch-schema screen. */
internal class FetchSchemaScreen6(private val activity: OnboardingExtraActivity, viewModel: FetchSchemaViewModel, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        activity.FetchSchemaScreen(composer, updateChangedFlags(65))
    }
}
