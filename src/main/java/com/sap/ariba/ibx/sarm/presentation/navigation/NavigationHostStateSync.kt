/*
 * Copies one Boolean state's current value into another, once; later changes are not followed.
 */
package com.sap.ariba.ibx.sarm.presentation.navigation

import androidx.compose.runtime.MutableState

internal suspend fun MutableState<Boolean>.syncWithCompactState(
    isCompactState: MutableState<Boolean>
) = run {
    value = isCompactState.value
}
