/*
 * Adjusts the SDK's user identity handling by blanking out the marker string in emails and names,
 * and reports ExcludedActivity screens as unsupported.
 */
package com.sap.ariba.ibx.oboarding

import android.app.Activity
import base.ExcludedActivity
import com.sap.cloud.mobile.flowv2.ext.UserIdentityHelper

internal class CustomFlowConfig : UserIdentityHelper() {
  override fun maskEmail(email: String) = super.maskEmail(
    if (email.contains("this-default-was-not-configured.invalid")) "" else email
  )
  /**
   * The marker is removed only when followed by a comma, e.g.
   * "this-default-was-not-configured.invalid, Ann" becomes "Ann" after trim.
   */
  override fun identity(name: String) = name.replace("this-default-was-not-configured.invalid,", "").trim()
  override fun isSupported(activity: Activity) = activity !is ExcludedActivity
}
