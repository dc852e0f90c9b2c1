/*
 * Holds an Activity as a ServiceState; equality compares that Activity instance.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import android.app.Activity

data class OnActivityResumed(val currentActivity: Activity): ServiceState()
