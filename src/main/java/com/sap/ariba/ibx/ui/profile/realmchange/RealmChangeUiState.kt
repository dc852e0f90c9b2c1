/*
 * Maps the realm change result, error and changing flag to one screen state, where an error
 * outranks loading and loading outranks a result.
 */
package com.sap.ariba.ibx.ui.profile.realmchange

import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState

internal fun uiStateFor(
    isReady: Boolean?,
    error: Throwable?,
    isChanging: Boolean?,
): UiState =
    when {
        error != null -> {
            ErrorContentState()
        }
        isChanging == true || isReady == null -> {
            LoadingContentState()
        }
        else -> {
            // isReady is non-null here, because a null value already took the loading branch.
            ResultContentState(
                data = RealmChangeState(isReady),
            )
        }
    }
