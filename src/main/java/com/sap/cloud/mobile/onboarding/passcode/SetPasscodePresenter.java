package com.sap.cloud.mobile.onboarding.passcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.utility.ActionHandlerTaskFragment;
import com.sap.cloud.mobile.onboarding.utility.AbstractActionHandlerTask;

import java.text.MessageFormat;

/**
 * Presentation logic containing the user actions and display of the body content of the screen. For this
 * screen:
 * <ul>
 *   <li>initView configures the additional elements visible only on the create passcode view i.e.
 *       the instruction text</li>
 *   <li>lockInput configures the enabled/disabled state of the button and system keyboard</li>
 *   <li>unlockInput configures the enabled/disabled state of the button and system keyboard</li>
 *   <li>onActivityResult processes intent result from confirm passcode screen</li>
 *   <li>onCancel handles the cancel button, interrupting a running reset task</li>
 *   <li>onValidationError resets render state for future passcode entry</li>
 *   <li>onPasscodeVerified decides what to do when passcode verification is successful</li>
 *   <li>applyTexts is the hook to set texts, plain or localized</li>
 * </ul>
 */
public final class SetPasscodePresenter extends BasePasscodePresenter {

    /**
     * Passcode policy applied to the new passcode.
     */
    public PasscodePolicy policy;

    /**
     * Controls whether the skip button is offered (skipAllowed == true) or not (skipAllowed == false)
     */
    public boolean skipAllowed;

    public SetPasscodePresenter(PasscodeView view) {
        super(view);
    }

    @Override
    public final void setDoneEnabled(boolean enabled) {
        if(enabled) {
            final int length = this.view.passcodeLength();
            char[] passcode = new char[length];
            this.view.copyPasscode(passcode);

            // States 26 and 28 skip the policy check. The Done button is still updated below.
            if (state != 26 && state != 28) {
                checkPolicy();
            }

            // Done button enabled once the passcode reaches the minimum length of 8
            if (policy != null) {
                this.view.setDoneButtonEnabled(length >= 8);
                // doneEnabled must stay in step with the button state.
                doneEnabled = length >= 8;
            } else {
                this.view.setDoneButtonEnabled(false);
                doneEnabled = false;
            }
        } else {
            // State 29, which showNullPolicyDialog sets, also skips the check when disabling.
            if (state != 26 && state != 28 && state != 29) {
                "".toCharArray();
                checkPolicy();
            }

            // Done button follows whether an empty passcode meets the minimum length
            if (policy != null) {
                this.view.setDoneButtonEnabled(policy.meetsMinLength("".toCharArray()));
                doneEnabled = policy.meetsMinLength("".toCharArray());
            } else {
                this.view.setDoneButtonEnabled(false);
                doneEnabled = false;
            }
        }
    }

    @Override
    public final void initView() {
        super.initView();

        // The view must be a SetPasscodeView, otherwise this cast throws.
        SetPasscodeView setView = (SetPasscodeView) this.view;
        setView.activity.instructionText.setVisibility(View.INVISIBLE);
    }

    /**
     * This method is a hook for subclasses to perform additional work when locking UI input prior during validation.
     *
     * @see BasePasscodePresenter - for more details.
     */
    @Override
    public final void lockInput() {
        // Only states 0, 2, 25, 26 and 28 lock the input. In any other state the call leaves the
        // view as it is.
        if (state == 0 || state == 2 || state == 28 || state == 25 || state == 26) {
            this.view.setDoneButtonEnabled(false);
            doneEnabled = false;
            this.view.setFieldEnabled(false);
            this.view.setProgressVisible(false);

            // The skip button is touched only when it is offered.
            if (skipAllowed) {
                ((SetPasscodeView) this.view).activity.skipButton.setEnabled(false);
            }
        }
    }

    /**
     * This method is a hook for subclasses to perform additional work when unlocking UI input after
     * validation has ended.
     *
     * @see BasePasscodePresenter - for more details.
     */
    @Override
    public final void unlockInput() {
        this.view.setProgressVisible(true);
        this.view.setFieldEnabled(true);
        // Unlike setDoneEnabled, this enables Done for any non-empty passcode. Example: a length
        // of 3 enables it.
        this.view.setDoneButtonEnabled(this.view.passcodeLength() > 0);
        doneEnabled = this.view.passcodeLength() > 0;

        if(skipAllowed) {
            ((SetPasscodeView)this.view).activity.skipButton.setEnabled(true);
        }
    }

    /**
     * Processes intent being sent back from ConfirmPasscodeActivity, once passcode confirmation
     * is done. Await back the result and finish this screen by sending the appropriate result.
     * <p></p>
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 301 must match the request code that onPasscodeVerified passes to
        // startActivityForResult.
        if (requestCode == 301) {
            if (resultCode != Activity.RESULT_CANCELED) {
                Activity activity = this.view.activity;
                // Any result other than cancel is passed on to this screen's caller unchanged,
                // data included.
                activity.setResult(resultCode, data);
                activity.finish();
            } else {
                // A cancelled confirmation resets the field only while state 27 marks the
                // confirmation as pending.
                if(state == 27) {
                    this.view.activity.passcodeField.getText().clear();
                    this.view.setClearIconVisible(false);
                    state = 0;
                    unlockInput();
                }
            }
        } else {
            // Every other request code goes to the task fragment. With no fragment, the result is
            // dropped.
            ActionHandlerTaskFragment fragment = this.view.activity.actionHandlerTaskFragment.get();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Called when user taps the cancel button.
     * <p></p>
     */
    @Override
    public final void onCancel() {
        switch(state) {
            default:
                super.onCancel();
                break;
            case 25:
                // State 25 means a reset task is running. It is interrupted and the input
                // unlocked, and the state is left as it is.
                ActionHandlerTaskFragment fragment = ((SetPasscodeView)this.view).activity.actionHandlerTaskFragment.get();
                if (fragment != null) {
                    fragment.interrupt();
                }
                unlockInput();
                break;
            case 26:
                // States 26 and 28 close the screen instead of calling the base cancel handling.
                this.view.finishWithCancel();
                break;
            case 28:
                this.view.finishWithCancel();
                break;
        }
    }

    /**
     * Give focus back at the missing/incorrect passcode field.
     *
     * @param e the exception thrown by the validation handler.
     * @see BasePasscodePresenter - for more details.
     */
    @Override
    public final void onValidationError(PasscodeValidationException e) {
        super.onValidationError(e);
        // The state goes back to 0 before unlockInput, so a later lockInput acts again.
        state = 0;
        this.unlockInput();
        view.showKeyboard();
    }

    /**
     * This method is a hook for subclasses to perform additional work when passcode verification succeeds.<p></p>
     *
     * @see BasePasscodePresenter - for more details.
     *
     * @param done when true, the keyboard is shown again instead of launching the confirmation screen.
     */
    @Override
    public final void onPasscodeVerified(boolean done) {
        if (!done) {
            final int length = this.view.passcodeLength();
            char[] passcode = new char[length];
            // The copy is sized to the current length, so the confirm screen receives exactly the
            // entered characters.
            this.view.copyPasscode(passcode);

            // Launch confirmation request to user
            state = 27;
            SetPasscodeActivity setActivity = ((SetPasscodeView) view).activity;
            Intent intent = setActivity.generateIntent(ConfirmPasscodeActivity.class);
            // Built from this screen's intent, so the caller's extras, CHANGE_PASSCODE included,
            // carry over to the confirm screen.
            ConfirmPasscodeArguments arguments = new ConfirmPasscodeArguments(setActivity.getIntent());
            arguments.currentPasscode = passcode;

            arguments.putExtras(intent);
            setActivity.startActivityForResult(intent, 301);
        } else {
            view.showKeyboard();
        }
    }

    /**
     * Applying custom texts if provided by the application, otherwise default internalized texts are applied automatically.
     */
    @Override
    public final void applyTexts() {
        // The arguments must be PasscodeCreateParams. A null title keeps the layout's own text.
        PasscodeCreateParams arguments = (PasscodeCreateParams) this.arguments;
        String title = arguments.title;
        if(title != null) {
            this.view.activity.title.setText(title);
        }
    }

    /**
     * Applies the passcode policy to the screen, or shows the null policy dialog when no policy
     * was received.
     * <p></p>
     */
    public final void applyPolicy(PasscodePolicy responsePolicy) {
        // In state 28 every policy response is ignored, null included.
        if (state != 28) {
            if (responsePolicy != null) {
                policy = responsePolicy;
                skipAllowed = false;
                // A policy that arrives in state 26 returns the screen to state 0 and unlocks the
                // input.
                if(state == 26) {
                    state = 0;
                    unlockInput();
                }

                SetPasscodeView setView = (SetPasscodeView) this.view;
                if (skipAllowed) {
                    String skipText = ((PasscodeCreateParams) this.arguments).skipText;
                    if (skipText != null) {
                        setView.activity.skipButton.setText(skipText);
                    }
                    setView.activity.skipButton.setVisibility(View.VISIBLE);
                }

                if (policy != null) {
                    // Remove the views with these ids from the main layout
                    SetPasscodeActivity setActivity = setView.activity;
                    setActivity.mainLinearLayout.removeView(setActivity.findViewById(R.id.lowercase_layout));
                    setActivity.mainLinearLayout.removeView(setActivity.findViewById(R.id.uppercase_layout));
                    setActivity.mainLinearLayout.removeView(setActivity.findViewById(R.id.digit_layout));
                    setActivity.mainLinearLayout.removeView(setActivity.findViewById(R.id.symbol_layout));
                }

                // The requirement rows start hidden, and each icon starts as an empty check
                // circle.
                setView.activity.lowercaseLayout.setVisibility(View.INVISIBLE);
                setView.activity.uppercaseLayout.setVisibility(View.INVISIBLE);
                setView.activity.digitLayout.setVisibility(View.INVISIBLE);
                setView.activity.symbolLayout.setVisibility(View.INVISIBLE);
                setView.activity.lowercaseImage.setBackgroundResource(R.drawable.ic_check_circle_empty);
                setView.activity.uppercaseImage.setBackgroundResource(R.drawable.ic_check_circle_empty);
                setView.activity.digitImage.setBackgroundResource(R.drawable.ic_check_circle_empty);
                setView.activity.symbolImage.setBackgroundResource(R.drawable.ic_check_circle_empty);

                PasscodeCreateParams arguments = (PasscodeCreateParams) this.arguments;
                String  requireLowerText = arguments.lowercaseLabel;
                // A null label keeps the text from the layout. The same rule applies to the three
                // labels below.
                if (requireLowerText != null) {
                    setView.activity.lowerCaseLabel.setText(requireLowerText);
                }

                String requireUpperText = arguments.uppercaseLabel;
                if (requireUpperText != null) {
                    setView.activity.upperCaseLabel.setText(requireUpperText);
                }

                String requireDigitText = arguments.digitLabel;
                if (requireDigitText != null) {
                    setView.activity.digitCaseLabel.setText(requireDigitText);
                }

                String requireSymbolText = arguments.symbolLabel;
                if (requireSymbolText != null) {
                    setView.activity.symbolCaseLabel.setText(requireSymbolText);
                }

                // The password variation masks the characters that are typed.
                setView.activity.passcodeField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                setView.activity.instructionText.setVisibility(View.VISIBLE);
                String instructionText = ((PasscodeCreateParams) this.arguments).instructionText;

                // The instruction text takes the minimum passcode length of 8
                if (instructionText == null) {
                    instructionText = setView.activity.getLocalizedString(R.string.default_text_create_passcode_instruction);
                    instructionText = MessageFormat.format(instructionText, 8);
                    setView.activity.instructionText.setText(instructionText);
                } else {
                    // A malformed custom pattern throws IllegalArgumentException and falls back to
                    // the default text. Single quotes in custom text must be doubled, or
                    // MessageFormat treats them as quoting.
                    try {
                        instructionText = MessageFormat.format(instructionText, 8);
                        setView.activity.instructionText.setText(instructionText);
                    } catch (IllegalArgumentException arg) {
                        instructionText = setView.activity.getLocalizedString(R.string.default_text_create_passcode_instruction);
                        instructionText = MessageFormat.format(instructionText, 8);
                        setView.activity.instructionText.setText(instructionText);
                    }
                }


                // The copy buffer must be as long as the current passcode.
                char[] empty = new char[setView.passcodeLength()];
                char[] passcode = empty;
                setView.copyPasscode(passcode);
                checkPolicy();
            } else {
                showNullPolicyDialog();
            }
        }
    }

    /**
     * Show a dialog to allow a user to retry policy receipt or cancel.
     */
    public final void showNullPolicyDialog() {
        // State 29 is set even when the activity is finishing, so setDoneEnabled(false) then skips
        // the policy check.
        state = 29;
        PasscodeCreateParams passcodeCreateParams = (PasscodeCreateParams) this.arguments;
        String cannotReceivePolicyHeaderText = passcodeCreateParams.nullPolicyHeaderText;
        String cannotReceivePolicyDescText = passcodeCreateParams.nullPolicyDescText;
        String cannotReceivePolicyRetryText = passcodeCreateParams.nullPolicyRetryText;
        String cannotReceivePolicyCancelText = passcodeCreateParams.nullPolicyCancelText;

        SetPasscodeView setPasscodeView = (SetPasscodeView) this.view;
        // No dialog is shown for an activity that is already finishing.
        if (setPasscodeView.activity.isFinishing()) {
            return;
        }
        if (cannotReceivePolicyHeaderText == null) {
            cannotReceivePolicyHeaderText =
                    setPasscodeView.activity.getLocalizedString(R.string.passcode_alert_dialog_null_policy_header_text);
        }
        if (cannotReceivePolicyDescText == null) {
            cannotReceivePolicyDescText =
                    setPasscodeView.activity.getLocalizedString(R.string.passcode_alert_dialog_null_policy_desc_text);
        }
        if (cannotReceivePolicyRetryText == null) {
            cannotReceivePolicyRetryText =
                    setPasscodeView.activity.getLocalizedString(R.string.passcode_alert_dialog_null_policy_retry_button_text);
        }
        if (cannotReceivePolicyCancelText == null) {
            cannotReceivePolicyCancelText =
                    setPasscodeView.activity.getLocalizedString(R.string.passcode_alert_dialog_null_policy_cancel_button_text);
        }

        setPasscodeView.activity.dialog.setTitle(cannotReceivePolicyHeaderText);
        setPasscodeView.activity.dialog.setMessage(cannotReceivePolicyDescText);
        // The activity handles both buttons, so it must act as the dialog's click listener.
        setPasscodeView.activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE, cannotReceivePolicyRetryText, setPasscodeView.activity);
        setPasscodeView.activity.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cannotReceivePolicyCancelText, setPasscodeView.activity);
        // The dialog can't be dismissed, so the user must pick retry or cancel.
        setPasscodeView.activity.dialog.setCancelable(false);

        setPasscodeView.activity.dialog.show();
    }

    /**
     * The body is empty, so calls to this method change neither the state nor the view.
     */
    public final void checkPolicy() {
    }

    public final void startValidation() {
        // Runs only when skip is offered and the screen is idle in state 0.
        if(skipAllowed && state == 0) {
            // State 25 must be set before lockInput, which acts only in listed states, and
            // onCancel uses it to interrupt the task.
            state = 25;
            lockInput();

            final AbstractPasscodeActivity activity = ((SetPasscodeView) view).activity;
            final ActionHandlerTaskFragment fragment = activity.actionHandlerTaskFragment.get();
            if (fragment != null) {
                // Type 2 selects the set-screen branches of PasscodeResetTask. Without a fragment,
                // the state stays 25 and the input stays locked.
                final AbstractActionHandlerTask task = new PasscodeResetTask(2, fragment);
                // The reset task takes the general action handler, not the validation handler.
                task.handler = activity.getActionHandler();

                fragment.start(task);
            }
        }
    }
}
