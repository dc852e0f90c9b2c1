/*
 * Initializer for the saveable tooltip X offset: a new float state starting at 0f.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal object FioriIconButtonOffsetX : () -> MutableFloatState {
  override fun invoke(): MutableFloatState {
    return mutableFloatStateOf(0f)
  }
}
