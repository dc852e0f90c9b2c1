package com.sap.cloud.mobile.flowv2.steps.users

/** A user row's holder, under the short name the users list's click listener (DispatchingClickListener) names it by. */
typealias c_2 = UserViewHolder
