/*
 * Draws the confirm button of the product-selection step. It passes s_2.c a label from a7_2.c, a
 * ButtonConfig, an enabled flag and a ProductSelectionConfirm click handler. The shared
 * backendTypeState drives both the enabled check here and the action taken on click.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2

/** Button confirming the product selection; enabled once a backend has been chosen. */
internal class ProductSelectionButton(private val backendTypeState: MutableState<BackendType>, private val navController: NavHostController, private val activity: OnboardingExtraActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = a7_2.c(composer, 2132017768)
            val buttonConfig = ButtonConfig(62, null, text, null, false)
            // Identity check against UNDEFINED. With ARIBA or BUYING_360 the button is enabled.
            // With UNDEFINED it stays disabled until a selection callback writes a backend.
            val enabled = backendTypeState.value !== BackendType.UNDEFINED
            // The handler holds the state object, not its current value, so it acts on whatever
            // backend is selected when clicked.
            s_2.c(null, buttonConfig, enabled, null, null, null, null, null,
                ProductSelectionConfirm(backendTypeState, navController, activity), composer, 0, 249)
        }
    }
}
