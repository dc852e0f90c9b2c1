package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Intent;

/**
 * Arguments of the {@link EnterPasscodeActivity}. The activity fills the fields from the extras of
 * the intent that starts it; a field stays null (or false) when its extra is absent.
 */
public final class EnterPasscodeArguments extends PasscodeIntentParams {
    /** Whether the reset button is offered. */
    public boolean resetEnabled;
    /** Whether the passcode is finally disabled, so that only a reset is left. */
    public boolean finalDisabled;
    public String changeTitle;
    public String changeInstructionText;
    /** A MessageFormat pattern given the attempts left as argument 0. */
    public String attemptsLeftMessage;
    public String maxAttemptsReachedMessage;
    public String enterCredentialsMessage;
    public String okButtonText;
    public String skipButtonText;
    public String resetButtonText;

    public EnterPasscodeArguments(Intent intent) {
        super(intent);
    }
}
