/*
 * A Flow that wraps each downstream collector in a k_2 adapter and passes it to source.a. The mode
 * given at construction picks which adapter variant is used, so one class serves three variants
 * over the same source.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import androidx.datastore.core.k_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int mode;
    public final A_2 source;

    public MappedFlow(A_2 source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    // The source is collected until cancellation, so this never completes normally.
    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 uses adapter code 10 and mode 1 uses 11. Any other mode, including negatives,
        // uses 13.
        switch (this.mode) {
            case 0:
                this.source.a(new k_2(collector, 10), continuation);
                // COROUTINE_SUSPENDED is returned whatever source.a returns, so the caller always
                // treats collection as suspended.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                this.source.a(new k_2(collector, 11), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.source.a(new k_2(collector, 13), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
