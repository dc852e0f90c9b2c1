/*
 * Holds retrieved ClientPolicies as a ServiceState; equality compares the policy.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies

data class ClientPolicyRetrieved(val policy: ClientPolicies): ServiceState()
