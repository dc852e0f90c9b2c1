/*
 * Observer that ignores every flow state change and returns Unit at once, without suspending.
 */
package com.sap.cloud.mobile.flowv2.ext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpFlowStateObserver extends FlowStateObserver {
    /**
     * One shared instance is enough because the class keeps no state.
     */
    public static final NoOpFlowStateObserver INSTANCE = new NoOpFlowStateObserver();

    @Override
    public final Object onFlowStateChanged(FlowStateListener listener, Continuation<? super Unit> continuation) {
        // nothing to do
        return Unit.INSTANCE;
    }
}
