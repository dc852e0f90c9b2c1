/*
 * ServiceEvent holding an Activity; toString prints the name OnActivityResumed, dropping "Notice".
 */
package com.sap.cloud.mobile.foundation.mobileservices

import android.app.Activity

data class OnActivityResumedNotice(val currentActivity: Activity): ServiceEvent() {
  override fun toString(): String = "OnActivityResumed(currentActivity=$currentActivity)"
}
