/*
 * Single shared collector that passes each emitted FlowStateObserver to notifyFlowStateChanged. If
 * that call suspends, the suspension marker is returned so the coroutine can resume later.
 * Otherwise Unit is returned and the notifier's own result is dropped.
 */
package com.sap.cloud.mobile.flowv2.steps;

import com.sap.cloud.mobile.flowv2.ext.FlowStateNotifierKt;
import com.sap.cloud.mobile.flowv2.ext.FlowStateObserver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConsentFlowCollector implements FlowCollector<FlowStateObserver> {

    public static final ConsentFlowCollector INSTANCE = new ConsentFlowCollector();

    @Override
    public final Object emit(FlowStateObserver observer, Continuation<? super Unit> continuation) {
        Object result = FlowStateNotifierKt.notifyFlowStateChanged(observer, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
