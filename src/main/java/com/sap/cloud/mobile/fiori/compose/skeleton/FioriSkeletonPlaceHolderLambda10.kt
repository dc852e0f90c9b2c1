/*
 * Holds one shared composable lambda that draws DataTablePlaceHolder with no arguments.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable

internal object FioriSkeletonPlaceHolderLambda10 {
  val instance: @Composable () -> Unit = { DataTablePlaceHolder() 
  }
}
