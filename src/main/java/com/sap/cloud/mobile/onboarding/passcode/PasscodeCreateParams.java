/*
 * Carries the texts and the validation handler name for the create passcode screen between
 * activities as Intent extras. The constructor reads each value only when its extra is present.
 * putExtras first lets the base class write its own extras, then writes each non-null value under
 * the same key, so writing an Intent and reading it back restores the same fields.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Intent;

/**
 * Class containing properties to pass in/out for the create passcode request
 */
public final class PasscodeCreateParams extends PasscodeIntentParams {

    /**
     * Stored under the key VALIDAITON_ACTION_HANDLER, spelled the same way in the constructor and
     * in putExtras; both spellings must match for the value to survive a round trip.
     */
    public String validationActionHandler;
    public String lowercaseLabel;
    public String uppercaseLabel;
    public String digitLabel;
    public String symbolLabel;
    public String skipText;
    /**
     * These four texts label the dialog shown when no passcode policy is received;
     * SetPasscodePresenter replaces any that are left null with a localized default.
     */
    public String nullPolicyHeaderText;
    public String nullPolicyDescText;
    public String nullPolicyRetryText;
    public String nullPolicyCancelText;

    /**
     * The base constructor runs first and reads the change-passcode flag; an absent extra here
     * leaves its field null, and the presenter then falls back to its own default text.
     */
    public PasscodeCreateParams(Intent intent) {
        super(intent);
        if (intent.hasExtra("VALIDAITON_ACTION_HANDLER")) {
            this.validationActionHandler = intent.getStringExtra("VALIDAITON_ACTION_HANDLER");
        }
        // title and instructionText are fields of the base class, but this class reads and writes
        // them under create-specific keys.
        if (intent.hasExtra("PASSCODE_CREATE_TITLE")) {
            this.title = intent.getStringExtra("PASSCODE_CREATE_TITLE");
        }
        if (intent.hasExtra("PASSCODE_CREATE_INSTRUCTION_TEXT")) {
            this.instructionText = intent.getStringExtra("PASSCODE_CREATE_INSTRUCTION_TEXT");
        }
        if (intent.hasExtra("PASSCODE_LOWERCASE_LABEL")) {
            this.lowercaseLabel = intent.getStringExtra("PASSCODE_LOWERCASE_LABEL");
        }
        if (intent.hasExtra("PASSCODE_UPPERCASE_LABEL")) {
            this.uppercaseLabel = intent.getStringExtra("PASSCODE_UPPERCASE_LABEL");
        }
        if (intent.hasExtra("PASSCODE_DIGIT_LABEL")) {
            this.digitLabel = intent.getStringExtra("PASSCODE_DIGIT_LABEL");
        }
        if (intent.hasExtra("PASSCODE_SYMBOL_LABEL")) {
            this.symbolLabel = intent.getStringExtra("PASSCODE_SYMBOL_LABEL");
        }
        if (intent.hasExtra("SKIP_PASSCODE_TEXT")) {
            this.skipText = intent.getStringExtra("SKIP_PASSCODE_TEXT");
        }
            // These dialog and done-button keys are lowercase, unlike the keys above; putExtras
            // must use the same strings for a round trip to work.
            if (intent.hasExtra("passcode_alert_dialog_null_policy_header_text")) {
                this.nullPolicyHeaderText = intent.getStringExtra("passcode_alert_dialog_null_policy_header_text");
            }
            if (intent.hasExtra("passcode_alert_dialog_null_policy_desc_text")) {
                this.nullPolicyDescText = intent.getStringExtra("passcode_alert_dialog_null_policy_desc_text");
            }
            if (intent.hasExtra("passcode_alert_dialog_null_policy_retry_button_text")) {
                this.nullPolicyRetryText = intent.getStringExtra("passcode_alert_dialog_null_policy_retry_button_text");
            }
            if (intent.hasExtra("passcode_alert_dialog_null_policy_cancel_button_text")) {
                this.nullPolicyCancelText = intent.getStringExtra("passcode_alert_dialog_null_policy_cancel_button_text");
            }
            if (intent.hasExtra("passcode_done_button_text")) {
                this.doneButtonText = intent.getStringExtra("passcode_done_button_text");
            }
        }


    /**
     * A null field writes no extra at all, so a reader of the Intent finds no key and keeps null,
     * rather than reading a stored null.
     */
    @Override
    public final void putExtras(Intent intent) {
        super.putExtras(intent);
        if (this.title != null) {
            intent.putExtra("PASSCODE_CREATE_TITLE", this.title);
        }
        if (this.validationActionHandler != null) {
            intent.putExtra("VALIDAITON_ACTION_HANDLER", this.validationActionHandler);
        }
        if (this.instructionText != null) {
            intent.putExtra("PASSCODE_CREATE_INSTRUCTION_TEXT", this.instructionText);
        }
        if (this.lowercaseLabel != null) {
            intent.putExtra("PASSCODE_LOWERCASE_LABEL", this.lowercaseLabel);
        }
        if(this.uppercaseLabel != null) {
            intent.putExtra("PASSCODE_UPPERCASE_LABEL", this.uppercaseLabel);
        }
        if (this.digitLabel != null) {
            intent.putExtra("PASSCODE_DIGIT_LABEL", this.digitLabel);
        }
        if (this.symbolLabel != null) {
            intent.putExtra("PASSCODE_SYMBOL_LABEL", this.symbolLabel);
        }
        if (this.skipText != null) {
            intent.putExtra("SKIP_PASSCODE_TEXT", this.skipText);
        }
        if (this.nullPolicyHeaderText != null) {
            intent.putExtra("passcode_alert_dialog_null_policy_header_text", nullPolicyHeaderText);
        }
        if (this.nullPolicyDescText != null) {
            intent.putExtra("passcode_alert_dialog_null_policy_desc_text", nullPolicyDescText);
        }
        if (this.nullPolicyRetryText != null) {
            intent.putExtra("passcode_alert_dialog_null_policy_retry_button_text", nullPolicyRetryText);
        }
        if (this.nullPolicyCancelText != null) {
            intent.putExtra("passcode_alert_dialog_null_policy_cancel_button_text", nullPolicyCancelText);
        }
        // doneButtonText belongs to the base class, yet only this subclass writes it; the base
        // putExtras writes just the action handler and the flag.
        if (this.doneButtonText != null) {
            intent.putExtra("passcode_done_button_text", this.doneButtonText);
        }
    }

}
