/*
 * Runs the unlock or change-passcode screen and adds reset handling on top of the base state
 * machine. Beyond 0 and 2, the code uses 13 and 15 while a reset task runs (15 when it began from
 * 14), 14 once reset is offered and the field is locked, and 17 while a follow-up
 * SetPasscodeActivity is open. A failed match raises the reset dialog and moves to 14, and
 * requestReset then starts a PasscodeResetTask. In change mode a verified passcode opens
 * SetPasscodeActivity with request code 201, and onActivityResult closes this screen with that
 * activity's outcome.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;

import java.text.MessageFormat;

public final class EnterPasscodePresenter extends BasePasscodePresenter {

    /**
     * Becomes true once a reset may be offered, either after a failed match or when the arguments
     * report the final attempt is spent; requestReset does nothing while it is false.
     */
    public boolean resetEnabled;

    public EnterPasscodePresenter(final PasscodeView view) {
        super(view);
    }

    @Override
    public final void setDoneEnabled(final boolean enabled) {
        // Change mode uses a separate done button, so only that one is toggled; doneEnabled
        // mirrors the choice in either mode.
        if (this.arguments.changePasscode) {
            ((EnterPasscodeView) this.view).setChangeDoneEnabled(enabled);
        } else {
            this.view.setDoneButtonEnabled(enabled);
        }
        this.doneEnabled = enabled;
    }

    @Override
    public final void initView() {
        // Setting state 14 before super.initView makes the base call lockInput, so the screen
        // opens with the field disabled and only reset active.
        if (((EnterPasscodeArguments) this.arguments).finalDisabled) {
            this.resetEnabled = true;
            this.state = 14;
            this.showResetDialog();
        }
        super.initView();
        if (this.resetEnabled) {
            ((EnterPasscodeView) this.view).enterActivity.resetButton.setVisibility(0);
        }
        if (this.arguments.changePasscode) {
            final EnterPasscodeView enterPasscodeView = (EnterPasscodeView) this.view;
            enterPasscodeView.enterActivity.changeDoneButton.setVisibility(0);
            enterPasscodeView.enterActivity.cancelButton.setVisibility(0);
            enterPasscodeView.enterActivity.changeFooter.setVisibility(0);
            // 4 is View.INVISIBLE, so the regular done button keeps its space but is hidden, while
            // the change-mode buttons are shown with 0 (View.VISIBLE).
            enterPasscodeView.enterActivity.doneButton.setVisibility(4);
        }
    }

    @Override
    public final void lockInput() {
        // doneEnabled is cleared in every state, including those the switch leaves alone, such as
        // 0 or 17.
        this.doneEnabled = false;
        switch (this.state) {
            case 2:
            // While a check or reset task runs, every control is disabled and the progress bar is
            // shown, since false shows it.
            case 13: {
                this.view.setDoneButtonEnabled(false);
                this.view.setFieldEnabled(false);
                this.view.setProgressVisible(false);
                if (this.resetEnabled) {
                    ((EnterPasscodeView) this.view).enterActivity.resetButton.setEnabled(false);
                }
                final EnterPasscodeView enterPasscodeView = (EnterPasscodeView) this.view;
                enterPasscodeView.enterActivity.cancelButton.setEnabled(false);
                enterPasscodeView.setChangeDoneEnabled(false);
                break;
            }
            case 15: {
                this.view.setDoneButtonEnabled(false);
                this.view.setFieldEnabled(false);
                this.view.setProgressVisible(false);
                if (this.resetEnabled) {
                    ((EnterPasscodeView) this.view).enterActivity.resetButton.setEnabled(false);
                }
                final EnterPasscodeView enterPasscodeView2 = (EnterPasscodeView) this.view;
                enterPasscodeView2.enterActivity.cancelButton.setEnabled(false);
                enterPasscodeView2.setChangeDoneEnabled(false);
                break;
            }
            // State 14 keeps the field and both done buttons off but leaves reset usable, and it
            // hides the progress bar.
            case 14: {
                this.view.setDoneButtonEnabled(false);
                this.view.setFieldEnabled(false);
                this.view.setProgressVisible(true);
                ((EnterPasscodeView) this.view).enterActivity.resetButton.setEnabled(true);
                final EnterPasscodeView enterPasscodeView3 = (EnterPasscodeView) this.view;
                enterPasscodeView3.enterActivity.cancelButton.setEnabled(false);
                enterPasscodeView3.setChangeDoneEnabled(false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void unlockInput() {
        // Idle, checking and reset-from-idle all return to 0 with the field enabled; both done
        // buttons follow whether the field holds text.
        if (this.state == 0 || this.state == 2 || this.state == 13) {
            this.state = 0;
            this.view.setProgressVisible(true);
            this.view.setFieldEnabled(true);
            this.view.setDoneButtonEnabled(this.view.passcodeLength() > 0);
            if (this.resetEnabled) {
                ((EnterPasscodeView) this.view).enterActivity.resetButton.setEnabled(true);
            }
            final EnterPasscodeView enterPasscodeView = (EnterPasscodeView) this.view;
            enterPasscodeView.enterActivity.cancelButton.setEnabled(true);
            enterPasscodeView.setChangeDoneEnabled(this.view.passcodeLength() > 0);
            this.doneEnabled = (this.view.passcodeLength() > 0);
        } else if (this.state == 14) {
            // In 14 only reset stays usable. States 15, 17 and any other value change nothing
            // here.
            this.view.setProgressVisible(true);
            this.view.setFieldEnabled(false);
            this.view.setDoneButtonEnabled(false);
            ((EnterPasscodeView) this.view).enterActivity.resetButton.setEnabled(true);
            ((EnterPasscodeView) this.view).enterActivity.cancelButton.setEnabled(false);
            ((EnterPasscodeView) this.view).setChangeDoneEnabled(false);
            this.doneEnabled = false;
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // 201: result of SetPasscodeActivity started for a passcode change
        if (requestCode == 201) {
            // -1 is RESULT_OK: the new passcode was set, so this screen also closes with success.
            if (resultCode == -1) {
                final PasscodeView view = this.view;
                final Activity activity = view.activity;
                ((Activity)activity).setResult(-1, (Intent)null);
                ((Activity)activity).finish();
            } else if (resultCode == 0 && this.state == 17) {
                // A cancelled result closes this screen only if it was waiting in 17; otherwise
                // the screen stays open.
                this.view.finishWithCancel();
            }
        } else {
            // Other request codes belong to the running task, which receives them through its
            // fragment.
            final ActionHandlerTaskFragment actionHandlerTaskFragment = this.view.activity.actionHandlerTaskFragment.get();
            if (actionHandlerTaskFragment != null) {
                actionHandlerTaskFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public final void onCancel() {
        switch (this.state) {
            // Cancelling a reset that started from idle interrupts it, and unlockInput then moves
            // 13 back to 0.
            case 13: {
                final ActionHandlerTaskFragment actionHandlerTaskFragment = ((EnterPasscodeView) this.view).activity.actionHandlerTaskFragment.get();
                if (actionHandlerTaskFragment != null) {
                    actionHandlerTaskFragment.interrupt();
                }
                this.unlockInput();
                return;
            }
            case 14: {
                // Once reset is offered, cancel leaves the screen with a cancelled result.
                this.view.finishWithCancel();
                return;
            }
            case 15: {
                // Cancelling a reset that started from 14 returns to 14 first, so unlockInput
                // re-applies the reset-only layout.
                this.state = 14;
                final ActionHandlerTaskFragment actionHandlerTaskFragment2 = ((EnterPasscodeView) this.view).activity.actionHandlerTaskFragment.get();
                if (actionHandlerTaskFragment2 != null) {
                    actionHandlerTaskFragment2.interrupt();
                }
                this.unlockInput();
                return;
            }
            default: {
                // States 0 and 2 are handled by the base; 17 and other values do nothing there.
                super.onCancel();
                return;
            }
        }
    }

    @Override
    public final void onValidationError(final PasscodeValidationException ex) {
        super.onValidationError(ex);
        this.view.showKeyboard();
        // Only a match failure offers reset; other validation errors go back to idle.
        if (ex instanceof PasscodeValidationFailedToMatchException) {
            this.showResetDialog();
            this.resetEnabled = true;
            final String failedAttemptText = ((EnterPasscodeArguments) this.arguments).attemptsLeftMessage;
            if (failedAttemptText != null) {
                try {
                    // The caller's pattern is formatted with 0, so "{0} attempts left" gives "0
                    // attempts left". A malformed pattern makes MessageFormat throw
                    // IllegalArgumentException, and the built-in wrong-passcode text is used
                    // instead.
                    this.view.showError(MessageFormat.format(failedAttemptText, new Object[] { 0 }));
                }
                catch (IllegalArgumentException ex2) {
                    final EnterPasscodeView enterPasscodeView = (EnterPasscodeView) this.view;
                    enterPasscodeView.activity.inputLayout.setError((CharSequence)MessageFormat.format(enterPasscodeView.enterActivity.getLocalizedString(R.string.sap_mobile_sdk_onboarding_passcodes_enter_wrong_password), new Object[] { 0 }));
                }
            }
            else {
                final EnterPasscodeView enterPasscodeView2 = (EnterPasscodeView) this.view;
                enterPasscodeView2.activity.inputLayout.setError((CharSequence)MessageFormat.format(enterPasscodeView2.enterActivity.getLocalizedString(R.string.sap_mobile_sdk_onboarding_passcodes_enter_wrong_password), new Object[] { 0 }));
            }
            ((EnterPasscodeView) this.view).enterActivity.resetButton.setVisibility(0);
            // With 14 set, the unlockInput below keeps the field disabled and reset enabled.
            this.state = 14;
        }
        else {
            this.state = 0;
        }
        this.unlockInput();
    }

    @Override
    public final void onPasscodeVerified(final boolean failed) {
        final PasscodeView view = this.view;
        if (!failed) {
            // Change mode does not close here. State 17 marks the wait for SetPasscodeActivity,
            // which is built from this activity's intent with changePasscode set and started with
            // request code 201.
            if (this.arguments.changePasscode) {
                this.state = 17;
                final EnterPasscodeActivity activity = ((EnterPasscodeView) this.view).enterActivity;
                final Intent generateIntent = activity.generateIntent(SetPasscodeActivity.class);
                final PasscodeCreateParams passcodeCreateParams = new PasscodeCreateParams(activity.getIntent());
                passcodeCreateParams.changePasscode = true;
                passcodeCreateParams.putExtras(generateIntent);
                activity.startActivityForResult(generateIntent, 201);
                return;
            }
            final Activity activity2 = view.activity;
            ((Activity)activity2).setResult(-1, (Intent)null);
            ((Activity)activity2).finish();
        }
        else {
            // A failed check leaves the state unchanged and only brings the keyboard back.
            this.view.showKeyboard();
        }
    }

    @Override
    public final void applyTexts() {
        // The reset button text is applied in both modes, with the built-in forgot string as the
        // fallback.
        final String resetButtonText = ((EnterPasscodeArguments) this.arguments).resetButtonText;
        final PasscodeView view = this.view;
        if (resetButtonText != null) {
            ((EnterPasscodeView) view).enterActivity.resetButton.setText((CharSequence)resetButtonText);
        }
        else {
            final EnterPasscodeActivity enterActivity = ((EnterPasscodeView) view).enterActivity;
            enterActivity.resetButton.setText((CharSequence)enterActivity.getLocalizedString(R.string.sap_mobile_sdk_onboarding_passcodes_enter_forgot));
        }
        // Change mode reads changeTitle, changeInstructionText, doneButtonText and skipButtonText
        // and falls back to the enter strings. Otherwise title and instructionText fall back to
        // the unlock strings.
        if (this.arguments.changePasscode) {
            final EnterPasscodeArguments arguments = (EnterPasscodeArguments) this.arguments;
            final String changeTitle = arguments.changeTitle;
            final String changeInstructionText = arguments.changeInstructionText;
            if (changeTitle != null) {
                ((EnterPasscodeView) view).activity.title.setText((CharSequence)changeTitle);
            }
            else {
                ((EnterPasscodeView) view).activity.title.setText(R.string.sap_mobile_sdk_onboarding_passcodes_enter_title);
            }
            if (changeInstructionText != null) {
                ((EnterPasscodeView) view).activity.instructionText.setText((CharSequence)changeInstructionText);
            }
            else {
                ((EnterPasscodeView) view).activity.instructionText.setText(R.string.sap_mobile_sdk_onboarding_passcodes_enter_instructions);
            }
            final String doneButtonText = arguments.doneButtonText;
            if (doneButtonText != null) {
                ((EnterPasscodeView) view).enterActivity.changeDoneButton.setText((CharSequence)doneButtonText);
            }
            final String changeCancelText = arguments.skipButtonText;
            if (changeCancelText != null) {
                ((EnterPasscodeView) view).enterActivity.cancelButton.setText((CharSequence)changeCancelText);
            }
        }
        else {
            final String title = this.arguments.title;
            final String instructionText = this.arguments.instructionText;
            if (title != null) {
                ((EnterPasscodeView) view).activity.title.setText((CharSequence)title);
            }
            else {
                ((EnterPasscodeView) view).activity.title.setText(R.string.sap_mobile_sdk_onboarding_passcodes_unlock_title);
            }
            if (instructionText != null) {
                ((EnterPasscodeView) view).activity.instructionText.setText((CharSequence)instructionText);
            }
            else {
                ((EnterPasscodeView) view).activity.instructionText.setText(R.string.sap_mobile_sdk_onboarding_passcodes_unlock_instructions);
            }
        }
    }

    /**
     * Title, message and button text each come from the arguments when set, and otherwise from a
     * localized built-in string.
     */
    public final void showResetDialog() {
        final EnterPasscodeArguments enterPasscodeArguments = (EnterPasscodeArguments) this.arguments;
        final EnterPasscodeView view = (EnterPasscodeView) this.view;
        String title = enterPasscodeArguments.maxAttemptsReachedMessage;
        final EnterPasscodeActivity activity = view.enterActivity;
        if (title == null) {
            title = activity.getLocalizedString(R.string.sap_mobile_sdk_onboarding_passcodes_enter_forgot_dialog_title);
        }
        String message = enterPasscodeArguments.enterCredentialsMessage;
        if (message == null) {
            message = activity.getLocalizedString(R.string.sap_mobile_sdk_onboarding_passcodes_enter_forgot_dialog_desc);
        }
        String buttonText = enterPasscodeArguments.okButtonText;
        if (buttonText == null) {
            buttonText = activity.getLocalizedString(R.string.sap_mobile_sdk_onboarding_passcodes_button_text_erase);
        }
        activity.dialog.setTitle((CharSequence)title);
        activity.dialog.setMessage(message);
        // -2 is DialogInterface.BUTTON_NEGATIVE, and the activity is the click listener for it.
        activity.dialog.setButton(-2, (CharSequence)buttonText, activity);
        activity.dialog.show();
    }

    public final void requestReset() {
        if (this.resetEnabled) {
            // 15 records that the reset began from 14, so cancelling it returns there; any other
            // starting state uses 13.
            if (this.state == 14) {
                this.state = 15;
            }
            else {
                this.state = 13;
            }
            // lockInput must follow the state change, because it picks what to disable from 13 or
            // 15.
            this.lockInput();
            final AbstractPasscodeActivity activity = ((EnterPasscodeView) this.view).activity;
            final ActionHandlerTaskFragment actionHandlerTaskFragment = activity.actionHandlerTaskFragment.get();
            if (actionHandlerTaskFragment != null) {
                // If the task fragment is gone, the screen stays locked in 13 or 15 until cancel.
                final AbstractActionHandlerTask task = new PasscodeResetTask(1, actionHandlerTaskFragment);
                task.handler = activity.getActionHandler();
                actionHandlerTaskFragment.start(task);
            }
        }
    }
}
