/*
 * Wraps the activity's passcode widgets so presenters can read the field and toggle buttons,
 * progress, errors and the clear icon without touching views directly. Subclasses decide what
 * happens once a passcode is entered.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.app.Activity;
import android.content.Intent;

import com.sap.cloud.mobile.onboarding.R;

public abstract class PasscodeView {

    /**
     * When true the clear icon goes in the left slot, which is where ClearIconTouchListener looks
     * in right-to-left layout.
     */
    public boolean clearOnLeft = false;
    public final AbstractPasscodeActivity activity;

    public PasscodeView(final AbstractPasscodeActivity activity) {
        this.activity = activity;
    }

    /**
     * The array must hold at least the field length, or getChars throws IndexOutOfBoundsException.
     */
    public final void copyPasscode(final char[] passcode) {
        final AbstractPasscodeActivity activity = this.activity;
        activity.passcodeField.getText().getChars(0, activity.passcodeField.length(), passcode, 0);
    }

    public final int passcodeLength() {
        return this.activity.passcodeField.length();
    }

    public final void showKeyboard() {
        // Posting runs the focus and keyboard request later on the UI thread rather than inside
        // the current call.
        this.activity.passcodeField.post(new ShowKeyboardRunnable(this));
    }

    public final void setDoneButtonEnabled(final boolean enabled) {
        this.activity.doneButton.setEnabled(enabled);
    }

    public final void showError(final String error) {
        final AbstractPasscodeActivity activity = this.activity;
        // Errors are disabled while the text is set and re-enabled afterwards, and the error view
        // is then sized: at density 2.0 it gets a 32 px minimum height and 8 px top padding.
        activity.inputLayout.setErrorEnabled(false);
        activity.inputLayout.setError((CharSequence)error);
        activity.inputLayout.setErrorEnabled(true);
        activity.inputLayout.findViewById(R.id.textinput_error).setMinimumHeight((int)(16.0f * this.activity.getResources().getDisplayMetrics().density));
        activity.inputLayout.findViewById(R.id.textinput_error).setPadding(0, (int)(4.0f * this.activity.getResources().getDisplayMetrics().density), 0, 0);
    }

    public final void setFieldEnabled(final boolean enabled) {
        this.activity.passcodeField.setEnabled(enabled);
    }

    public final void setProgressVisible(final boolean visible) {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so true hides the bar and false shows it.
        this.activity.progressBar.setVisibility(visible ? 4 : 0);
    }

    public final void setClearIconVisible(final boolean visible) {
        final AbstractPasscodeActivity activity = this.activity;
        if (visible) {
            if (this.clearOnLeft) {
                // setCompoundDrawables uses the drawable's current bounds, and
                // ClearIconTouchListener reads those same bounds for its hit box.
                activity.passcodeField.setCompoundDrawables(activity.clearDrawable, null, null, null);
            }
            else {
                activity.passcodeField.setCompoundDrawables(null, null, activity.clearDrawable, null);
            }
        }
        else {
            activity.passcodeField.setCompoundDrawables(null, null, null, null);
        }
    }

    public abstract void onPasscodeEntered(final char[] passcode);

    public final void finishWithCancel() {
        final Activity activity = this.activity;
        // 0 is Activity.RESULT_CANCELED.
        activity.setResult(0, (Intent)null);
        activity.finish();
    }
}
