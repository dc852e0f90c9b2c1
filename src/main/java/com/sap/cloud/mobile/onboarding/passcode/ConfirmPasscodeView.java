/*
 * Starts the background validation for the confirm screen: a PasscodeValidationTask tagged 0 and
 * given the activity's action handler, run through the retained task fragment.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

public final class ConfirmPasscodeView extends PasscodeView {

    public ConfirmPasscodeActivity confirmActivity;

    public ConfirmPasscodeView(final AbstractPasscodeActivity activity) {
        super(activity);
    }

    @Override
    public final void onPasscodeEntered(final char[] passcode) {
        // The passcode argument is not passed on. If the fragment is gone, no task starts and the
        // presenter stays in state 2 until cancel.
        final AbstractPasscodeActivity activity = this.activity;
        final ActionHandlerTaskFragment actionHandlerTaskFragment = activity.actionHandlerTaskFragment.get();
        if (actionHandlerTaskFragment != null) {
            final AbstractActionHandlerTask task = new PasscodeValidationTask(0, actionHandlerTaskFragment);
            task.handler = activity.getActionHandler();
            actionHandlerTaskFragment.start(task);
        }
    }
}
