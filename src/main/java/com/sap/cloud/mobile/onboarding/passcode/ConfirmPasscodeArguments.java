/*
 * Reads and writes the confirm screen's intent extras: the first passcode to match against, plus
 * optional title, instruction, mismatch, cancel and done texts. Each of these overrides the
 * inherited value only when its key is present. putExtras writes the same keys back and skips null
 * fields, so a round trip through an intent restores what was set.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Intent;

public final class ConfirmPasscodeArguments extends PasscodeIntentParams {

    /**
     * Passcode from the previous entry step; ConfirmPasscodePresenter.submit compares the typed
     * value against it.
     */
    public char[] currentPasscode;
    public String mismatchText;
	public String cancelButtonText;

    public ConfirmPasscodeArguments(final Intent intent) {
        super(intent);
        this.currentPasscode = intent.getCharArrayExtra("current_passcode");
        // The hasExtra guards keep whatever the base constructor set when a key is missing.
        if (intent.hasExtra("passcode_confirm_title")) {
            this.title = intent.getStringExtra("passcode_confirm_title");
        }
        if (intent.hasExtra("passcode_confirm_instruction_text")) {
            this.instructionText = intent.getStringExtra("passcode_confirm_instruction_text");
        }
        if (intent.hasExtra("passcode_cofirm_mismatch_text")) {
            this.mismatchText = intent.getStringExtra("passcode_cofirm_mismatch_text");
        }
		if (intent.hasExtra("passcode_confirm_button_cancel_text")) {
			this.cancelButtonText = intent.getStringExtra("passcode_confirm_button_cancel_text");
		}
        if (intent.hasExtra("passcode_confirm_done_button_text")) {
            this.doneButtonText = intent.getStringExtra("passcode_confirm_done_button_text");
        }
    }

    @Override
    public final void putExtras(final Intent intent) {
        // Base extras are written first, and the fields below then go under their confirm-specific
        // keys, each only when it is non-null.
        super.putExtras(intent);
        final char[] currentPasscode = this.currentPasscode;
        if (currentPasscode != null) {
            intent.putExtra("current_passcode", currentPasscode);
        }
        final String title = this.title;
        if (title != null) {
            intent.putExtra("passcode_confirm_title", title);
        }
        final String instructionText = this.instructionText;
        if (instructionText != null) {
            intent.putExtra("passcode_confirm_instruction_text", instructionText);
        }
        final String mismatchText = this.mismatchText;
        if (mismatchText != null) {
            intent.putExtra("passcode_cofirm_mismatch_text", mismatchText);
        }
		final String cancelButtonText = this.cancelButtonText;
		if (cancelButtonText != null) {
			intent.putExtra("passcode_confirm_button_cancel_text", cancelButtonText);
		}
        final String doneButtonText = this.doneButtonText;
        if (doneButtonText != null) {
            intent.putExtra("passcode_confirm_done_button_text", doneButtonText);
        }
    }
}
