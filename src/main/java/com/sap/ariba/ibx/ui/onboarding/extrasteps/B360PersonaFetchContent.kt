/*
 * Composable callable object that, when invoked inside composition, draws B360PersonaFetchScreen
 * from the activity it holds.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch.B360PersonaFetchViewModel

class B360PersonaFetchContent(private val activity: OnboardingExtraActivity, viewModel: B360PersonaFetchViewModel, changed: Int) {
    @Composable
    @Suppress("ModifierRequired")
    operator fun invoke() {
        activity.B360PersonaFetchScreen()
    }
}
