package com.sap.cloud.mobile.onboarding.passcode;

import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

/**
 * Rendering UI elements - <code>SetPasscodeView</code> is the view of the set passcode screen used by the
 * <code>SetPasscodePresenter</code>. It starts passcode validation once a passcode is entered.
 */
public final class SetPasscodeView extends PasscodeView {
    /**
     * Not set by the constructor. It must be assigned before onPasscodeEntered runs or any
     * presenter call reaches it.
     */
    public SetPasscodeActivity activity;

    public SetPasscodeView(AbstractPasscodeActivity activity) {
        super(activity);
    }

    @Override
    public final void onPasscodeEntered(char[] passcode) {
        // Ask app's passcode validation handler to validate passcode.
        final SetPasscodeActivity activity = this.activity;
        final ActionHandlerTaskFragment fragment = activity.actionHandlerTaskFragment.get();
        // With no task fragment, an entered passcode starts no validation.
        if (fragment != null) {
            // Type 2 routes to the set-screen branches, so the result is reported to
            // SetPasscodeActivity's presenter.
            final AbstractActionHandlerTask task = new PasscodeValidationTask(2, fragment);
            // Validation uses the validation handler, unlike the reset task, which uses the
            // general action handler.
            task.handler = activity.getValidationActionHandler();

            fragment.start(task);
        }
    }
}
