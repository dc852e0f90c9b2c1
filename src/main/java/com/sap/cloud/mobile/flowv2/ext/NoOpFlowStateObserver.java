package com.sap.cloud.mobile.flowv2.ext;

import kotlin.coroutines.b_2;

/**
 * A shared instance that ignores every state change and leaves the continuation untouched.
 */
public final class NoOpFlowStateObserver extends FlowStateObserver {
    public static final NoOpFlowStateObserver INSTANCE = new NoOpFlowStateObserver();

    @Override
    public final void onFlowStateChanged(FlowStateListener listener, b_2 continuation) {
        // nothing to do
    }
}
