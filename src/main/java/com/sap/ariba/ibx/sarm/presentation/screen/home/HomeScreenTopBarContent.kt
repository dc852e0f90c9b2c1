/*
 * Renders the home top bar through MainToolbarWithAvatar. It combines the shared_profile string,
 * the bar configuration, field a of toolbarState and the toolbar title held in uiState. A new
 * HomeScreenProfileAction is built on every drawing pass, so an avatar click reports the event and
 * then opens the profile graph.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.navigation.I_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.sarm.presentation.common.MainToolbarWithAvatar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import app.engagement.AlchemerEngager

/** Top bar of the home screen with the profile avatar. */
internal class HomeScreenTopBarContent(
    private val type: FioriTopAppBarConfiguration,
    private val toolbarState: MutableState<FioriScaffoldState>,
    private val uiState: MutableState<HomeUiState>,
    private val analytics: AlchemerEngager,
    private val navController: I_2,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // A changed value of 2 masks with 0xb to 2 and can skip through P() if B() is true; values
        // such as 3 always draw.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) {
            composer.P()
        } else {
            // Both states are read through value during drawing, so the bar shows their current
            // title and toolbar field each time this lambda runs.
            MainToolbarWithAvatar(
                a7_2.c(composer, R.string.shared_profile),
                type,
                toolbarState.value.a,
                uiState.value.toolBarState.title,
                HomeScreenProfileAction(analytics, navController),
                composer,
                512
            )
        }
    }
}
