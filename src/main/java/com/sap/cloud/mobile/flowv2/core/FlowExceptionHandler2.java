/*
 * Coroutine exception handler for the flow activity. An exception that reaches it is logged with
 * its message, and the activity is ended through doTerminate(true).
 */
package com.sap.cloud.mobile.flowv2.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FlowExceptionHandler2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;
    public final FlowActivity activity;

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Both branches log and call doTerminate(true) in the same way, so the kind passed at
        // construction does not change the outcome.
        switch (this.kind) {
            case 0:
                FlowActivity.logger.error("Unexpected error: " + exception.getMessage());
                this.activity.doTerminate(true);
                return;
            default:
                FlowActivity.logger.error("Unexpected error: " + exception.getMessage());
                this.activity.doTerminate(true);
                return;
        }
    }

    public FlowExceptionHandler2(FlowActivity activity, int i) {
        // The handler registers under CoroutineExceptionHandler.Key, so a coroutine context
        // holding it uses it for uncaught exceptions.
        super(CoroutineExceptionHandler.Key);
        this.kind = i;
        this.activity = activity;
    }
}
