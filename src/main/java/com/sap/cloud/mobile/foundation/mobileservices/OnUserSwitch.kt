/*
 * Event announcing a switch to a new device user, with the previous user, which may be null. Two
 * events are equal when both users are equal.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import com.sap.cloud.mobile.foundation.user.DeviceUser

internal class OnUserSwitch(val newUser: DeviceUser, val oldUser: DeviceUser?) : ServiceEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnUserSwitch) return false

        if (newUser != other.newUser) return false
        if (oldUser != other.oldUser) return false

        return true
    }

    override fun hashCode(): Int {
        var result = newUser.hashCode()
        // A null previous user adds 0, so the hash then depends only on the new user.
        result = 31 * result + (oldUser?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "OnUserSwitch(newUser=$newUser, oldUser=$oldUser)"
}
