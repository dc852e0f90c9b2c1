/*
 * Holds the input state machine shared by the passcode screens: an integer state, the view wrapper
 * it drives, the parsed intent arguments and a cached error text. Subclasses supply how input is
 * locked and unlocked and how texts are applied, and this class calls those hooks from initView,
 * onCancel and submit. Submitting copies the typed characters out of the field and hands them to
 * the view, which starts a background check. The outcome comes back through onValidationError or
 * onPasscodeVerified.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Intent;

import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

public abstract class BasePasscodePresenter {

    // Current input state; 0 means idle and 2 that a validation is running.
    public int state;
    public final PasscodeView view;
    /**
     * Must be assigned before initView runs, because initView reads doneButtonText from it without
     * a null check.
     */
    public PasscodeIntentParams arguments;
    public String errorMessage;
    public boolean doneEnabled;

    public BasePasscodePresenter(final PasscodeView view) {
        this.state = 0;
        this.view = view;
    }

    public abstract void setDoneEnabled(final boolean enabled);

    public void initView() {
        this.applyTexts();
        // Only a null cached message clears the error line; a non-null one is left as it is.
        if (this.errorMessage == null) {
            this.view.showError(null);
        }
        if (this.arguments.doneButtonText != null) {
            this.view.activity.doneButton.setText((CharSequence)this.arguments.doneButtonText);
        }
        // Any non-idle state starts the screen locked, for example state 2 if the screen is
        // rebuilt while a check is running.
        if (this.state != 0) {
            this.lockInput();
        }
        else {
            this.unlockInput();
        }
    }

    public abstract void lockInput();

    public abstract void unlockInput();

    public abstract void onActivityResult(final int requestCode, final int resultCode, final Intent data);

    public void onCancel() {
        // Only states 0 and 2 act here; any other value leaves the screen untouched.
        if (this.state != 0) {
            if (this.state == 2) {
                // State returns to 0 before unlockInput so that subclass unlock code sees the idle
                // value. The running task is then interrupted if its fragment still exists.
                this.state = 0;
                this.unlockInput();
                final ActionHandlerTaskFragment actionHandlerTaskFragment = this.view.activity.actionHandlerTaskFragment.get();
                if (actionHandlerTaskFragment != null) {
                    actionHandlerTaskFragment.interrupt();
                }
            }
        }
        else {
            // Marks the presenter with 10 before finishing with a cancelled result.
            this.state = 10;
            this.view.finishWithCancel();
        }
    }

    public final void resetField(final boolean clearText) {
        this.view.setClearIconVisible(false);
        if (clearText) {
            this.view.activity.passcodeField.getText().clear();
            this.view.setClearIconVisible(false);
        }
    }

    public void submit() {
        if (this.state == 0) {
            // State must become 2 before lockInput, because subclass lock code chooses what to
            // disable from the current state.
            this.state = 2;
            this.lockInput();
            final PasscodeView view = this.view;
            // The array is sized exactly to the field length, so copyPasscode fills it with no
            // spare slots; an empty field gives a zero-length array.
            final char[] array = new char[view.passcodeLength()];
            view.copyPasscode(array);
            view.onPasscodeEntered(array);
        }
    }

    public void onValidationError(final PasscodeValidationException ex) {
        this.errorMessage = ex.getLocalizedMessage();
        this.view.showError(ex.getLocalizedMessage());
        this.view.activity.passcodeField.getText().clear();
        this.view.setClearIconVisible(false);
    }

    public abstract void onPasscodeVerified(final boolean failed);

    public abstract void applyTexts();
}
