/*
 * Flow state event carrying retrieved client policies; handling it does nothing.
 */
package com.sap.cloud.mobile.flowv2.ext

import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies

data class ClientPolicyRetrieved(val policies: ClientPolicies) : FlowStateObserver() {

    override suspend fun onFlowStateChanged(listener: FlowStateListener) {
        // No action.
    }
}
