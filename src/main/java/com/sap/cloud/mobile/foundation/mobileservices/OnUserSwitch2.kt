/*
 * ServiceState holding the new DeviceUser and a nullable old one; toString prints OnUserSwitch.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import com.sap.cloud.mobile.foundation.user.DeviceUser

data class OnUserSwitch2(val newUser: DeviceUser, val oldUser: DeviceUser?): ServiceState() {
  override fun toString(): String = "OnUserSwitch(newUser=$newUser, oldUser=$oldUser)"
}
