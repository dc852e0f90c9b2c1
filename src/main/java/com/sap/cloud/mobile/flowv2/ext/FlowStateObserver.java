/*
 * Base for observers told of flow state changes through a suspending callback given the listener.
 */
package com.sap.cloud.mobile.flowv2.ext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class FlowStateObserver {
    public abstract Object onFlowStateChanged(FlowStateListener flowStateListener, Continuation<? super Unit> continuation);
}
