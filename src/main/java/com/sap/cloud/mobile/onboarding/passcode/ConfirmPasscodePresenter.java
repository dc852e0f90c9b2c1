/*
 * Drives the confirm step of passcode creation. The second entry is checked locally against the
 * first, and only a match goes on to the shared submit path and a background validation task.
 * Locking also disables the cancel button, and cancelling while a check runs interrupts the task
 * instead of leaving the screen. A successful verification closes the activity with RESULT_OK,
 * while a failed one returns to idle with the field enabled and the keyboard raised.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.app.Activity;
import android.content.Intent;

import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import java.util.Arrays;

public final class ConfirmPasscodePresenter extends BasePasscodePresenter {

    public ConfirmPasscodePresenter(final PasscodeView view) {
        super(view);
    }

    @Override
    public final void setDoneEnabled(final boolean enabled) {
        this.view.setDoneButtonEnabled(enabled);
        this.doneEnabled = enabled;
    }

    @Override
    public final void lockInput() {
        final PasscodeView view = this.view;
        view.setDoneButtonEnabled(false);
        view.setFieldEnabled(false);
        // setProgressVisible(false) shows the progress bar, so the bar appears while input is
        // locked.
        view.setProgressVisible(false);
        this.doneEnabled = false;
        ((ConfirmPasscodeView) view).confirmActivity.cancelButton.setEnabled(false);
    }

    @Override
    public final void unlockInput() {
        // States 0 and 2 both end at 0 with the field enabled, and done is enabled only when the
        // field holds text, so an empty field keeps done off. Any other state leaves the field and
        // done as they are, but cancel is enabled in every case.
        if (this.state != 0) {
            if (this.state == 2) {
                this.state = 0;
                this.view.setProgressVisible(true);
                this.view.setFieldEnabled(true);
                this.view.setDoneButtonEnabled(this.view.passcodeLength() > 0);
                this.doneEnabled = (this.view.passcodeLength() > 0);
            }
        }
        else {
            this.view.setProgressVisible(true);
            this.view.setFieldEnabled(true);
            this.view.setDoneButtonEnabled(this.view.passcodeLength() > 0);
            this.doneEnabled = (this.view.passcodeLength() > 0);
        }
        ((ConfirmPasscodeView) this.view).confirmActivity.cancelButton.setEnabled(true);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Results are forwarded to the running task's fragment, if it still exists.
        final ActionHandlerTaskFragment actionHandlerTaskFragment = this.view.activity.actionHandlerTaskFragment.get();
        if (actionHandlerTaskFragment != null) {
            actionHandlerTaskFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCancel() {
        // Unlike the base, state 0 and every state other than 2 leave with a cancelled result;
        // only a running check (2) is interrupted and the screen kept.
        if (this.state != 2) {
            this.view.finishWithCancel();
            return;
        }
        this.state = 0;
        this.unlockInput();
        final ActionHandlerTaskFragment actionHandlerTaskFragment = this.view.activity.actionHandlerTaskFragment.get();
        if (actionHandlerTaskFragment != null) {
            actionHandlerTaskFragment.interrupt();
        }
    }

    @Override
    public final void submit() {
        final PasscodeView view = this.view;
        final char[] array = new char[view.passcodeLength()];
        view.copyPasscode(array);
        final char[] currentPasscode = ((ConfirmPasscodeArguments) this.arguments).currentPasscode;
        // The stored passcode is copied before comparing. A null stored value never equals the
        // typed array, so that case always takes the mismatch path. Example: stored "1234" and
        // typed "1234" match and super.submit runs, while typed "1243" shows the mismatch text.
        if (Arrays.equals(array, (currentPasscode != null) ? Arrays.copyOf(currentPasscode, currentPasscode.length) : null)) {
            // super.submit does nothing unless the state is 0.
            super.submit();
        }
        else {
            final String mismatchText = ((ConfirmPasscodeArguments) this.arguments).mismatchText;
            // A caller-supplied mismatch text wins; otherwise the built-in wrong-passcode string
            // is set on the input layout.
            if (mismatchText != null) {
                this.view.showError(mismatchText);
            }
            else {
                final AbstractPasscodeActivity activity = view.activity;
                activity.inputLayout.setError((CharSequence)activity.getString(R.string.sap_mobile_sdk_onboarding_passcodes_confirm_wrong_passcode));
            }
            // The field is cleared after a mismatch so the user retypes from empty.
            this.view.activity.passcodeField.getText().clear();
            this.view.setClearIconVisible(false);
        }
    }

    @Override
    public final void onValidationError(final PasscodeValidationException ex) {
        // super shows the exception text first; the lines below then replace it with the mismatch
        // text or the validation-error string.
        super.onValidationError(ex);
        if (((ConfirmPasscodeArguments) this.arguments).mismatchText != null) {
            this.view.showError(((ConfirmPasscodeArguments) this.arguments).mismatchText);
        }
        else {
            final AbstractPasscodeActivity activity = this.view.activity;
            activity.inputLayout.setError((CharSequence)activity.getString(R.string.sap_mobile_sdk_onboarding_passcodes_enter_validation_error));
        }
        // State is set to 0 before unlockInput so that unlock takes its idle branch.
        this.state = 0;
        this.unlockInput();
        this.view.showKeyboard();
    }

    @Override
    public final void onPasscodeVerified(final boolean failed) {
        final PasscodeView view = this.view;
        if (!failed) {
            // -1 is Activity.RESULT_OK, returned before the activity finishes.
            final Activity activity = view.activity;
            ((Activity)activity).setResult(-1, (Intent)null);
            ((Activity)activity).finish();
            return;
        }
        this.state = 0;
        this.unlockInput();
        this.view.showKeyboard();
    }

    @Override
    public final void applyTexts() {
        final String title = this.arguments.title;
        final String instructionText = this.arguments.instructionText;
        final PasscodeView view = this.view;
        if (title != null) {
            view.activity.title.setText((CharSequence)title);
        }
        if (instructionText != null) {
            view.activity.instructionText.setText((CharSequence)instructionText);
        }
        final String cancelButtonText = ((ConfirmPasscodeArguments) this.arguments).cancelButtonText;
        if (cancelButtonText != null) {
            ((ConfirmPasscodeView) view).confirmActivity.cancelButton.setText((CharSequence)cancelButtonText);
        }
    }
}
