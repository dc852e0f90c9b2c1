/*
 * Draws the product selection screen as a composable lambda object: a header, two selectable
 * options and a bottom action row. Both options read the one shared MutableState<BackendType> to
 * decide which is marked selected, and each gets a remembered click handler built around that same
 * state. Choosing an option changes the value that the next recomposition compares against. The
 * action row receives the state, the navigation controller and the activity, so it works from
 * whichever option is chosen when it runs.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.I_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.ui.compose.SelectableOption
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.d_2
import kotlin.Unit

internal class OnboardingExtraActivityProductSelectionScreen1(private val activity: OnboardingExtraActivity,
                                                              private val backendTypeState: MutableState<BackendType>,
                                                              private val navController: I_2)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body and keeps the earlier output through skipToGroupEnd when the flags report
        // no changed inputs and the composer is skipping.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            Column(modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .windowInsetsPadding(WindowInsets.navigationBars),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val title = stringResource(id = R.string.product_selection_title)
                activity.ScreenHeader(title, composer, 0x40)
                Column(modifier = Modifier
                    .padding(dimensionResource(R.dimen.onboarding2_margin_larger),
                        dimensionResource(R.dimen.onboarding_margin_large))
                ) {
                    // Selected exactly when the shared state equals ARIBA; remember keeps one
                    // handler instance across recompositions of this lambda.
                    SelectableOption(
                        backendTypeState.value == BackendType.ARIBA,
                        a7_2.c(composer, 2132018402),
                        remember { OnboardingExtraActivityProductSelectionScreen1_1_1_1_1(backendTypeState) },
                        composer,
                        384
                    )
                    // Same pattern keyed on BUYING_360; since both options compare one state
                    // value, at most one shows as selected.
                    SelectableOption(
                        backendTypeState.value == BackendType.BUYING_360,
                        a7_2.c(composer, 2132018403),
                        remember { OnboardingExtraActivityProductSelectionScreen1_1_1_2_1(backendTypeState) },
                        composer,
                        384
                    )
                }
                // Takes all leftover height in the outer Column, pushing the action row to the
                // bottom.
                Spacer(modifier = Modifier.weight(1f))
                d_2.c(modifier = null, actions = OnboardingExtraActivityProductSelectionScreen1_1_2(backendTypeState, navController, activity), actionMode = ActionMode.RelatedActions)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
