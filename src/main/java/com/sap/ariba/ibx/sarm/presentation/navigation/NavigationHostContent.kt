/*
 * Holds the dependencies NavigationHost needs and forwards them unchanged when invoked as a
 * composable. A caller can therefore build it once and later render the host with no arguments.
 */
package com.sap.ariba.ibx.sarm.presentation.navigation

import action.ActionHandler
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import app.network.ConnectivityMonitor
import app.engagement.AlchemerEngager

internal class NavigationHostContent(
    private val profileActions: () -> Unit,
    private val onboardingState: FlowManager,
    private val userSession: AlchemerEngager,
    private val appSettings: AppSetting,
    private val actionHandler: ActionHandler,
    private val themeState: ConnectivityMonitor,
) {
    /**
     * Invokes the [NavigationHost] composable with the captured dependencies.
     */
    @Composable
    operator fun invoke() {
        // Each captured value is passed by name to the matching parameter, including the
        // connectivity monitor held as themeState.
        NavigationHost(
            themeState = themeState,
            actionHandler = actionHandler,
            appSetting = appSettings,
            onboardingState = onboardingState,
            userSession = userSession,
            profileActions = profileActions,
        )
    }
}
