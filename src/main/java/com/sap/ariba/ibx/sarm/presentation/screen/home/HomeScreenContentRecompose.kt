/*
 * Re-enters HomeScreen with the navigation controller, analytics, settings, list state, refresh
 * callback, requested items view model, home view model and external-state flag captured at
 * construction. The flags passed to invoke play no part.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.Composer
import androidx.navigation.I_2
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import app.engagement.AlchemerEngager

/** Restarts the home screen with fixed change flags. */
internal class HomeScreenContentRecompose(
    private val navController: I_2,
    private val analytics: AlchemerEngager,
    private val settings: AppSetting,
    private val listState: W.b_2,
    private val onRefresh: () -> Unit,
    private val requestedItems: RequestedItemsFirstPageViewModel,
    private val viewModel: HomeViewModel,
    private val hasExternalState: Boolean,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // c_2.f0 always receives the constant 2359817. ExitDialogRecompose works differently: it
        // ORs 1 into the value it stored.
        val finalChanged = androidx.compose.runtime.c_2.f0(2359817)
        HomeScreen(
            navController,
            analytics,
            settings,
            listState,
            onRefresh,
            requestedItems,
            viewModel,
            hasExternalState,
            composer,
            finalChanged
        )
    }
}
