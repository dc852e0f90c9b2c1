/*
 * Logs every action after forwarding it, then maps the known settings actions to analytics events
 * on analyticsTracker. Actions without a matching branch are still written to Logger3 but produce
 * no analytics event.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware

import analytics.DevLogEvent
import analytics.Logger2
import analytics.ScreenshotsDisabledEvent
import analytics.ScreenshotsEnabledEvent
import app.screenshot.Action
import app.screenshot.InitialLoadAction
import app.screenshot.PasscodePolicyAction
import app.screenshot.ScreenShotEnabled
import app.screenshot.SettingsInitAction
import app.screenshot.ThemeValueAction
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import logging.Logger3

class SettingsDynatraceMiddleware(
    private val analyticsTracker: Logger2,
): suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        next(action)

        // Runs for every action, including ones the when below ignores.
        Logger3.e("Action: $action")

        when (action) {
            SettingsInitAction -> {
                // The event text names the passcode-policy fetch that SettingsInitAction sets off
                // in FetchPasscodePolicyMiddleware, not the action itself.
                analyticsTracker.log(DevLogEvent( "FetchPasscodePolicy"))
            }
            InitialLoadAction -> {
                analyticsTracker.log(DevLogEvent("InitialLoadAction"))
            }
            is ThemeValueAction -> {
                analyticsTracker.log(DevLogEvent("ThemeValue: ${action.value}"))
            }
            is PasscodePolicyAction -> {
                analyticsTracker.log(DevLogEvent("PasscodePolicyValue"))
            }
            is ScreenShotEnabled -> {
                // The flag picks one of two singleton events, so no event carries the boolean
                // value itself.
                if (action.isEnabled) {
                    analyticsTracker.log(ScreenshotsEnabledEvent.INSTANCE)
                } else {
                    analyticsTracker.log(ScreenshotsDisabledEvent.INSTANCE)
                }
            }
        }
    }
}
