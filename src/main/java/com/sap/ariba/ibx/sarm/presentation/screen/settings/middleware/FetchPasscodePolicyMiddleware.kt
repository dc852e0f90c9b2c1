/*
 * Runs after each action has passed down the chain and, only for SettingsInitAction, chooses which
 * passcode-policy launcher to start. When passcodeEnabled is set, the data source is not queried
 * and launchPasscodePolicyDisabled runs directly. Otherwise the Result of checkPasscodePolicy
 * decides: launchPasscodePolicy with the policy on success, launchPasscodePolicyDisabled on
 * failure. Each launch is wrapped in coroutineScope, so invoke returns only after the launched
 * work finishes.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware

import app.screenshot.Action
import app.screenshot.InitialLoadAction
import app.screenshot.PasscodePolicyAction
import app.screenshot.ScreenShotEnabled
import app.screenshot.SettingsInitAction
import app.screenshot.ThemeValueAction
import com.sap.ariba.ibx.global.mobileservice.passcode.PasscodePolicyDataSource
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.coroutineScope

class FetchPasscodePolicyMiddleware(
    private val passcodeEnabled: Boolean,
    private val passcodeService: PasscodePolicyDataSource
    ): suspend (ReduxStore, Action, suspend (Action) -> Unit) -> Unit {
    override suspend fun invoke(store: ReduxStore, action: Action, next: suspend (Action) -> Unit) {
        // Forwarding first means downstream middleware and the reducer see the action before any
        // policy work starts.
        next(action)
        when (action) {
            is ThemeValueAction -> {}
            is ScreenShotEnabled -> {}
            InitialLoadAction -> {}
            is PasscodePolicyAction -> {}
            SettingsInitAction -> {
                if (passcodeEnabled) {
                    coroutineScope {
                        launchPasscodePolicyDisabled(store)
                    }
                }

                else {
                    // Suspends until the check completes, and exactly one of the two handlers
                    // below then runs.
                    val result = passcodeService.checkPasscodePolicy()
                    result.onSuccess { policy ->
                        coroutineScope {
                            launchPasscodePolicy(store, policy)
                        }
                    }

                    result.onFailure {
                        coroutineScope {
                            launchPasscodePolicyDisabled(store)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
