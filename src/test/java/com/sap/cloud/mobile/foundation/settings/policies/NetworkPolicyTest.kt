/*
 * Decodes a NetworkPolicy from server JSON with jsonConfig and checks each rule. wifiRule and
 * roamingRule become NetworkPolicyItem values, an absent cellularRule becomes a default item and
 * an explicit null vpnRule stays null. The policy's toString output must also decode back to an
 * equal policy.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import com.sap.cloud.mobile.foundation.common.jsonConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkPolicyTest {
    @Test
    fun serverRulesMapToTheirConnectionTypesAndMissingOnesDisallow() {
        val policy = jsonConfig.decodeFromString(NetworkPolicy.serializer(),
            """{"enabled":true,"wifiRule":{"wifi":true,"mobileNetwork":true},"roamingRule":{"roaming":true},"vpnRule":null}""")
        assertEquals(NetworkPolicyItem(7, true, true, false), policy.wifiRule)
        assertEquals(NetworkPolicyItem(7, false, false, true), policy.roamingRule)
        assertEquals(NetworkPolicyItem(), policy.cellularRule)
        assertEquals(null, policy.vpnRule)
        assertEquals(policy, jsonConfig.decodeFromString(NetworkPolicy.serializer(), policy.toString()))
    }
}
