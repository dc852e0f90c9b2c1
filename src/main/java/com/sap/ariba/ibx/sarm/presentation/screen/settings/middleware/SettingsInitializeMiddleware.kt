/*
 * Turns InitialLoadAction into settings initialization by calling launchSettingsInit after the
 * action has gone down the chain, and every other action only passes through. coroutineScope keeps
 * invoke suspended until the launched work completes.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware

import app.screenshot.Action
import app.screenshot.InitialLoadAction
import app.screenshot.PasscodePolicyAction
import app.screenshot.ScreenShotEnabled
import app.screenshot.SettingsInitAction
import app.screenshot.ThemeValueAction
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.coroutineScope

class SettingsInitializeMiddleware : suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        // Forwarding before acting means downstream handlers see InitialLoadAction first.
        next(action)
        when (action) {
            is ThemeValueAction -> {}
            is ScreenShotEnabled -> {}
            SettingsInitAction -> {}
            is PasscodePolicyAction -> {}
            InitialLoadAction -> {
                coroutineScope {
                    launchSettingsInit(store)
                }
            }
            else -> {}
        }
    }

}
