/*
 * Value callback whose kind, fixed at construction, decides what a received value triggers. Kinds
 * 2 and higher pass the value on as a Boolean.
 */
package com.sap.cloud.mobile.flowv2.core;

import android.webkit.ValueCallback;

import com.sap.cloud.mobile.flowv2.steps.PostAuthenticationFragment;
import com.sap.cloud.mobile.flowv2.steps.SignInFragment;

import logging.Logger2;

public final class ResultCallback implements ValueCallback {
    public final int kind;

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 drop the value. Kind 0 only reads the flow logger into a local.
            case 0:
                Logger2 logger2 = AuthenticationFlow.LOG;
                return;
            case 1:
                return;
            case 2:
                PostAuthenticationFragment.handleResult((Boolean) obj);
                return;
            // Every kind above 2 reaches here, and a non-Boolean value fails the cast.
            default:
                SignInFragment.acceptSwitchAccountResult((Boolean) obj);
                return;
        }
    }

    public ResultCallback(int i) {
        this.kind = i;
    }
}
