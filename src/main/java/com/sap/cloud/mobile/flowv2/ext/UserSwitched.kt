/*
 * Flow state event for a user switch. It records the previous user, possibly null, in the shared
 * flow configuration, then tells the listener the current user.
 */
package com.sap.cloud.mobile.flowv2.ext

import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.user.DeviceUser

data class UserSwitched(val currentUser: DeviceUser, val oldUser: DeviceUser?) : FlowStateObserver() {

    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        with(FlowContextRegistry) {
            // Keep the previous user in the session configuration.
            updateConfig(config.copy(previousUser = oldUser))
        }

        listener.onUserSwitched(currentUser)
    }
}
