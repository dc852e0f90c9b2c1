/*
 * Holds small flow helpers. Two suspend wrappers run blocking work, the OAuth2 client lookup and
 * the attempt to skip restore screens, on the IO dispatcher and hand its result back to the
 * caller. A plain function passes the retrieved client policies to every service registered with
 * SDKInitializer.
 */
package com.sap.cloud.mobile.flowv2.ext

import android.app.Activity
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.foundation.authentication.AbstractOAuth2Client
import com.sap.cloud.mobile.foundation.mobileservices.ClientPolicyRetrieved
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger = LoggerFactory.getLogger(com.sap.cloud.mobile.flowv2.core.Flow::class.java)

internal suspend fun getOAuth2Processor(
    appConfig: AppConfig,
): AbstractOAuth2Client? {
    return withContext(Dispatchers.IO) {
        getOAuth2ProcessorBlock(appConfig)
    }
}

fun applyClientPolicies(clientPolicies: ClientPolicies) {
    val services = SDKInitializer.services
    for (service in services) {
        service.onStateChanged(ClientPolicyRetrieved(clientPolicies))
        // A service keeps its current policy handler when the policies carry no network policy.
        clientPolicies.networkPolicy?.let { service.policyHandler = it }
    }
}

suspend fun trySkipRestoreFlowScreens(
    activity: Activity, config: FlowContext
): Boolean {
    return withContext(Dispatchers.IO) {
        trySkipRestoreFlowScreensBlock(this, activity, config)
    }
}
