/*
 * Collects this source's interactions into a PressInteractionCollector built around pressedState;
 * collection suspends, so it must run inside a coroutine.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

private suspend fun androidx.compose.foundation.interaction.MutableInteractionSource.collectLandscapeInputDialogPresses(pressedState: MutableState<Boolean>) {
    this.interactions.collect(PressInteractionCollector(pressedState))
}
