/*
 * Gives the passcode field focus and asks the input method manager to show the soft keyboard.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {

    public final PasscodeView view;

    public ShowKeyboardRunnable(final PasscodeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        final AbstractPasscodeActivity activity = view.activity;
        activity.passcodeField.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            // 2 is InputMethodManager.SHOW_FORCED, and 0 passes no hide flags.
            inputMethodManager.toggleSoftInput(2, 0);
        }
    }
}
