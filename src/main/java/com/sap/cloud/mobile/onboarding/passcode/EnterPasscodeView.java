/*
 * Supplies the enter screen's validation step by starting a PasscodeValidationTask tagged 1
 * through the retained task fragment. It also toggles the separate done button used in change
 * mode.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

public final class EnterPasscodeView extends PasscodeView {

    public EnterPasscodeActivity enterActivity;

    public EnterPasscodeView(final AbstractPasscodeActivity activity) {
        super(activity);
    }

    @Override
    public final void onPasscodeEntered(final char[] passcode) {
        // The entered characters are not handed to the task, and nothing starts if the fragment no
        // longer exists.
        final AbstractPasscodeActivity activity = this.activity;
        final ActionHandlerTaskFragment actionHandlerTaskFragment = activity.actionHandlerTaskFragment.get();
        if (actionHandlerTaskFragment != null) {
            final AbstractActionHandlerTask task = new PasscodeValidationTask(1, actionHandlerTaskFragment);
            task.handler = activity.getActionHandler();
            actionHandlerTaskFragment.start(task);
        }
    }

    /**
     * Used for the change-mode done button only; the regular one goes through
     * setDoneButtonEnabled.
     */
    public final void setChangeDoneEnabled(final boolean enabled) {
        this.enterActivity.changeDoneButton.setEnabled(enabled);
    }
}
