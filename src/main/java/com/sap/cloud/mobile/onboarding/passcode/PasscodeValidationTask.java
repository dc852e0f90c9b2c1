package com.sap.cloud.mobile.onboarding.passcode;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

/**
 * Asynchronous action handler task (extends <code>AbstractActionHandlerTask</code>)
 * used for passcode validation on the confirm, enter and set passcode screens.
 */
public final class PasscodeValidationTask extends AbstractActionHandlerTask {

    /**
     * Log tag used by the enter-screen branch; the set-screen branch logs under its own literal
     * tag instead.
     */
    private static final String TAG = "EnterDoneTask";

    /**
     * Exception instance is assigned in execute() if thrown during validation.
     */
    public PasscodeValidationException validationException;

    /**
     * Constructor for ActionHandlerTask.
     *
     * @param m_type screen the task validates for: 0 confirm, 1 enter, otherwise set
     * @param fragment ActionHandlerTaskFragment instance
     */
    public PasscodeValidationTask(int m_type, Fragment fragment) {
        super(fragment);
        // The type picks the branch in both execute() and cancel(), so the two switches must use
        // the same mapping.
        type = m_type;
    }

    /**
     * Validates the passcode through the handler of the task. No validation handler type is
     * available, so a non-null handler fails with a <code>ClassCastException</code> and a
     * missing one with a <code>NullPointerException</code>.
     */
    @Override
    public final void execute() {
        switch(type) {
            case 0:
                try {
                    // Keeps the checked validation exception declared for the catch below
                    if (false) {
                        throw (PasscodeValidationException) null;
                    }
                    if (handler != null) {
                        throw new ClassCastException();
                    }
                    // The host must be a ConfirmPasscodeActivity whose presenter is a
                    // ConfirmPasscodePresenter, or this line throws ClassCastException.
                    boolean changePasscode = ((ConfirmPasscodePresenter) ((ConfirmPasscodeActivity) fragment.getActivity()).presenter).arguments.changePasscode;
                } catch(PasscodeValidationException e) {
                    validationException = e;
                    return;
                }
                // Reached only with a null handler, because any non-null handler has already
                // thrown above.
                throw new NullPointerException();
            case 1:
                try {
                    // Keeps the checked validation exception declared for the catches below
                    if (false) {
                        throw (PasscodeValidationFailedToMatchException) null;
                    }
                    // Here the host casts run before the handler check, so a wrong host fails with
                    // ClassCastException whatever the handler is.
                    boolean changePasscode = ((EnterPasscodePresenter) ((EnterPasscodeActivity) fragment.getActivity()).presenter).arguments.changePasscode;
                    if (handler != null) {
                        throw new ClassCastException();
                    }
                } catch (PasscodeValidationFailedToMatchException e) {
                    // The recorded exception is what cancel() later passes to onValidationError.
                    validationException = e;
                    Log.e(TAG, "Passcode failed to match validation error", e);
                    return;
                } catch (PasscodeValidationException e) {
                    validationException = e;
                    Log.e(TAG, "Passcode validation error", e);
                    return;
                }
                throw new NullPointerException();
            default:
                try {
                    // Keeps the checked validation exception declared for the catch below
                    if (false) {
                        throw (PasscodeValidationException) null;
                    }
                    if (handler != null) {
                        throw new ClassCastException();
                    }
                } catch (PasscodeValidationException e) {
                    validationException = e;
                    // The set-screen branch logs under "SetDoneTask", not TAG.
                    Log.e("SetDoneTask", "Passcode validation error", e);
                    return;
                }
                throw new NullPointerException();
        }

    }

    /**
     * Reports the outcome to the presenter of the screen.
     * <ul>
     *   <li>If no exception was recorded, the presenter's <code>onPasscodeVerified</code> is called</li>
     *   <li>Otherwise the presenter's <code>onValidationError</code> is called with the exception</li>
     * </ul>
     */
    @Override
    public final void cancel() {
        // A null validationException is the only signal for success, so execute() must leave it
        // null unless validation failed.
        switch(type) {
            case 0:
                if (validationException == null) {
                    ((ConfirmPasscodeActivity) fragment.getActivity()).presenter.onPasscodeVerified(finished);
                } else {
                    ((ConfirmPasscodeActivity) fragment.getActivity()).presenter.onValidationError(validationException);
                }
                break;
            case 1:
                if (validationException == null) {
                    ((EnterPasscodeActivity) fragment.getActivity()).presenter.onPasscodeVerified(finished);
                } else {
                    ((EnterPasscodeActivity) fragment.getActivity()).presenter.onValidationError(validationException);
                }
                break;
            default:
                if (validationException == null) {
                    ((SetPasscodeActivity) fragment.getActivity()).presenter.onPasscodeVerified(finished);
                } else {
                    ((SetPasscodeActivity) fragment.getActivity()).presenter.onValidationError(validationException);
                }
        }

    }

    /**
     * Assigned once in the constructor; 0 is confirm, 1 is enter, and any other value is set.
     */
    public final int type;

}
