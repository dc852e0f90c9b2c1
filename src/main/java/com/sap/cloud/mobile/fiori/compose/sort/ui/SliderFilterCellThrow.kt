/*
 * Rounds a float to the nearest integer, ties to even, and returns nothing.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import kotlin.math.round

private class SliderFilterCellThrow {
    operator fun invoke(f: Float) {
      round(f)
    }
  }
