/*
 * Default that always returns true, so status bar deployment is enabled.
 */
package com.sap.cloud.mobile.fiori.compose.theme

internal object StatusBarDeploymentDefault : () -> Boolean {
  override fun invoke(): Boolean {
    return true
  }
}
