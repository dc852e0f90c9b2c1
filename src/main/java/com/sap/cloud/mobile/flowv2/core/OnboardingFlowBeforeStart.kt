package com.sap.cloud.mobile.flowv2.core

import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.user.UserModule

internal suspend fun OnboardingFlow.beforeStartCheck() {
  val user = FlowContextRegistry.deviceUserManager.getActiveUser()
  // Anonymous users are not reported, and nothing is reported without an active user.
  if (user != null && !user.anonymous) {
    FlowContextRegistry.config.flowStateListener?.onUserAvailable(user.info.userId)
  }
  SDKInitializer.getService<UserModule>()
}
