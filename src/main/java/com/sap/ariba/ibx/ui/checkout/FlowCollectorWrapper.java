package com.sap.ariba.ibx.ui.checkout;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.L_2;

// Collects the wrapped flow through an OrderRegistrationCollector that forwards to the given collector.
public final class FlowCollectorWrapper implements kotlinx.coroutines.flow.e_2 {
    /**
     * Source flow; each collect call wraps the downstream collector anew.
     */
    public final L_2 flow;

    public FlowCollectorWrapper(L_2 flow) {
        this.flow = flow;
    }

    @Override
    public final Object a(kotlinx.coroutines.flow.f_2 collector, kotlin.coroutines.b_2 continuation) {
        // The downstream collector is wrapped, so values reach it only through
        // OrderRegistrationCollector.
        this.flow.a(new OrderRegistrationCollector(4, collector), continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
