package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.A_2;

/**
 * Flow that collects the source flow through an {@link AccountingFlowTransformer} of the given mode.
 */
public final class SwitchingFlow implements kotlinx.coroutines.flow.e_2 {

    public final int mode;

    public final A_2 source;

    public final AccountingViewModel owner;

    /**
     * @param source the flow to collect
     * @param owner the view model
     * @param mode the mode passed to the transformer
     */
    public SwitchingFlow(A_2 source, AccountingViewModel owner, int mode) {
        this.mode = mode;
        this.source = source;
        this.owner  = owner;
    }

    /**
     * Each collection wraps the collector in a new transformer, so no transformer is shared
     * between collectors.
     */
    @Override
    public Object a(final kotlinx.coroutines.flow.f_2 collector, final kotlin.coroutines.b_2 $completion) {
        // Modes 0 and 1 pass through as they are; every other value, including an unknown one,
        // collects with mode 2.
        switch (this.mode) {
            case 0:
                return this.source.a(new AccountingFlowTransformer(collector, this.owner, 0), $completion);
            case 1:
                return this.source.a(new AccountingFlowTransformer(collector, this.owner, 1), $completion);
            default:
                return this.source.a(new AccountingFlowTransformer(collector, this.owner, 2), $completion);
        }
    }
}
