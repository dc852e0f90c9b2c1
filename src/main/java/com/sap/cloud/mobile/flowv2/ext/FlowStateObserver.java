package com.sap.cloud.mobile.flowv2.ext;

import kotlin.coroutines.b_2;

public abstract class FlowStateObserver {
    /**
     * Called with the listener and the caller's continuation on each state change.
     */
    public abstract void onFlowStateChanged(FlowStateListener flowStateListener, b_2 continuation);
}
