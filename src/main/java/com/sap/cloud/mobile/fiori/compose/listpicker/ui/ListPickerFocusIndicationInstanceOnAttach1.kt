package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.interaction.FocusInteraction
import kotlinx.coroutines.flow.collectLatest

/**
 * Tracks whether the latest interaction of the source is a focus.
 */
internal suspend fun ListPickerFocusIndicationInstance.observeFocusInteractions() {
  // Any later interaction, such as losing focus or a press, resets isFocused to false.
  interactionSource.interactions.collectLatest { interaction ->
    isFocused.value = interaction is FocusInteraction.Focus
  }
}
