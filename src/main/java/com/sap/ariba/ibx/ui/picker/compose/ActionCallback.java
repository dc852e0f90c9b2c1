/*
 * Pairs an int kind with an action object and implements a() by calling that action's invoke()
 * once per call.
 */
package com.sap.ariba.ibx.ui.picker.compose;

import androidx.compose.runtime.C_2;

public final class ActionCallback implements C_2 {
    public final int kind;
    public final vc.a_2 action;

    /**
     * Both values are stored as given, so a null action only fails, with a NullPointerException,
     * when a() runs.
     */
    public ActionCallback(final int kind, final vc.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void a() {
        int i = this.kind;
        vc.a_2 actionCallback = this.action;

        // Every kind runs the wrapped action.
        switch (i) {
            case 0:
                actionCallback.invoke();
                return;
            default:
                actionCallback.invoke();
                return;
        }
    }
}
