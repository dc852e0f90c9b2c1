/*
 * Passes the observer, wrapped in a FlowStateListener companion step, to x.M together with G_2.b
 * and the caller's continuation, and returns that call's result.
 */
package com.sap.cloud.mobile.flowv2.ext;

import kotlin.coroutines.b_2;
import kotlinx.coroutines.G_2;
import kotlinx.coroutines.x;

public abstract class FlowStateNotifierKt {
    public static Object notifyFlowStateChanged(final FlowStateObserver flowStateObserver, b_2 continuation) {
        return x.M(G_2.b, new FlowStateListener$Companion$onFlowStateChanged$2(flowStateObserver, null), continuation);
    }
}
