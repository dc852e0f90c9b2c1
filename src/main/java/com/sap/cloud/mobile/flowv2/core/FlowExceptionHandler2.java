package com.sap.cloud.mobile.flowv2.core;

import kotlin.coroutines.a_2;
import kotlinx.coroutines.t_2;
import kotlinx.coroutines.u_2;

public final class FlowExceptionHandler2 extends a_2 implements u_2 {
    public final int kind;
    public final FlowActivity activity;

    @Override
    public final void s(Throwable exception) {
        // Both kinds log the message and terminate with true, and a null message is logged as the
        // text "null".
        switch (this.kind) {
            case 0:
                FlowActivity.logger.d("Unexpected error: " + exception.getMessage());
                this.activity.doTerminate(true);
                return;
            default:
                FlowActivity.logger.d("Unexpected error: " + exception.getMessage());
                this.activity.doTerminate(true);
                return;
        }
    }

    public FlowExceptionHandler2(FlowActivity activity, int i) {
        super(t_2.a);
        this.kind = i;
        this.activity = activity;
    }
}
