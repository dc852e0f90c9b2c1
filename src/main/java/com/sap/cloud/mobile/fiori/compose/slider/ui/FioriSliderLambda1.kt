/*
 * Wraps a composable text field slot in a row with 11 dp horizontal padding, start arrangement and
 * vertical centering.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FioriSliderLambda1 {
    @Composable
  operator fun invoke(innerTextField: @Composable () -> Unit) {
    // Only innerTextField is placed, so the row holds a single child.
    Row(modifier = Modifier.padding(horizontal = 11.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
      innerTextField()
    }
  }
}
