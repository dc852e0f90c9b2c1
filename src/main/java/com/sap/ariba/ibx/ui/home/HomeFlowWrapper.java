/*
 * Flow that forwards collection to an upstream flow, wrapping the downstream collector in a k_2
 * first. kind picks the number passed to k_2: 15 for kind 0 and 17 for any other value.
 */
package com.sap.ariba.ibx.ui.home;

import androidx.datastore.core.k_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeFlowWrapper implements Flow {
    public final int kind;
    public final Flow upstream;

    public HomeFlowWrapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Collects the upstream through a wrapping collector selected by kind
        switch (kind) {
            case 0:
                {
                    k_2 wrapped = new k_2(collector, 15);
                    Object collect = this.upstream.collect(wrapped, continuation);
                    // If upstream collection suspends, COROUTINE_SUSPENDED is passed back so the
                    // caller suspends too; otherwise completion yields Unit.
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            default:
                {
                    k_2 wrapped = new k_2(collector, 17);
                    Object collect = this.upstream.collect(wrapped, continuation);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
        }
    }
}
