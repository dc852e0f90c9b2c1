/*
 * Shared base for passcode screen parameters: holds common texts and the change-passcode flag,
 * which it reads from and writes to Intent extras.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.content.Intent;

/**
 * Common properties for passcode intent parameters
 */
public abstract class PasscodeIntentParams extends androidx.navigation.serialization.ActionHandlerSettings {

  public String title;
  public String instructionText;
  public String doneButtonText;

  public boolean changePasscode = false;



  public PasscodeIntentParams(Intent intent) {
    super(intent);
    if (intent.hasExtra("CHANGE_PASSCODE")) {
      changePasscode = intent.getBooleanExtra("CHANGE_PASSCODE", false);
    }
  }

  public void putExtras(Intent intent) {
    if (a != null) {
      intent.putExtra("action_handler", a);
    }
    // The flag is always written, even when false, so a copy always carries it.
    intent.putExtra("CHANGE_PASSCODE", changePasscode);
  }
}
