package com.sap.cloud.mobile.foundation.user

/** A device user, under the short name the users list's diff callback (app.list.DiffCallback) names it by. */
typealias a_2 = DeviceUser
