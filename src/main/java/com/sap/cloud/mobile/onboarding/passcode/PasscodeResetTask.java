package com.sap.cloud.mobile.onboarding.passcode;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

/**
 * Asynchronous action handler task (subclass of <code>AbstractActionHandlerTask</code>) for passcode reset in case of
 * passcode validation failure.
 */
public final class PasscodeResetTask extends AbstractActionHandlerTask {
    /**
     * Type 0 and the default branch both need a SetPasscodeActivity host, while type 1 needs an
     * EnterPasscodeActivity host.
     */
    public final int type;

    public PasscodeResetTask(int type, Fragment fragment) {
        super(fragment);
        this.type = type;
    }

    @Override
    public final void execute() {
        // No reset handler type is available, so a missing handler fails with a
        // NullPointerException and any other one fails the cast
        switch(type) {
            case 0:
                // getClass() makes a null handler fail with NullPointerException before the cast
                // failure.
                handler.getClass();
                throw new ClassCastException();
            case 1:
                handler.getClass();
                throw new ClassCastException();
            default:
                handler.getClass();
                throw new ClassCastException();
        }

    }

    /**
     * Updates the presenter of the screen once the reset task is over.
     * <ul>
     *   <li>Type 0 applies a missing policy, which shows the null policy dialog</li>
     *   <li>Type 1 restores the state of the enter passcode screen and unlocks its input
     *       unless the task finished</li>
     *   <li>Otherwise the set passcode screen is reset and its input unlocked</li>
     * </ul>
     */
    @Override
    public final void cancel() {
        switch(type) {
            case 0:
                SetPasscodePresenter pres0 = (SetPasscodePresenter)((SetPasscodeActivity) fragment.getActivity()).presenter;
                // A null policy shows the null policy dialog unless the presenter is in state 28,
                // where applyPolicy does nothing.
                pres0.applyPolicy(null);
                break;
            case 1:
                EnterPasscodePresenter pres1 = (EnterPasscodePresenter) ((EnterPasscodeActivity) fragment.getActivity()).presenter;
                if (finished) {
                    // A finished task leaves the input as it is
                    pres1.getClass();
                } else if(pres1.state != 15) {
                    pres1.state = 0;
                    pres1.unlockInput();
                } else {
                    pres1.state = 14;
                    pres1.unlockInput();
                }
                break;
            default:
                SetPasscodePresenter pres2 = (SetPasscodePresenter) ((SetPasscodeActivity) fragment.getActivity()).presenter;
                // The state returns to 0 before unlockInput, so lockInput and startValidation
                // treat the screen as idle again.
                pres2.state = 0;
                pres2.unlockInput();
        }
    }
}
