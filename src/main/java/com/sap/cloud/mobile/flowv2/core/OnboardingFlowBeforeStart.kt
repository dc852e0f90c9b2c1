package com.sap.cloud.mobile.flowv2.core

import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.user.UserModule
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.getCurrentUser as getActiveUser

// The user behind a device user, and whether it is the stand-in user of an app without sign-in
// (PostAuthenticationFragment creates it under this id).
private val DeviceUser.info get() = user
private val DeviceUser.anonymous get() = user.userId == "key.anonymous.user.id"

internal suspend fun OnboardingFlow.beforeStartCheck() {
  val user = FlowContextRegistry.deviceUserManager.getActiveUser()
  // Anonymous users are not reported, and nothing is reported without an active user.
  if (user != null && !user.anonymous) {
    FlowContextRegistry.config.flowStateListener?.onUserAvailable(user.info.userId)
  }
  SDKInitializer.getService<UserModule>()
}
