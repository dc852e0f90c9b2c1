package com.sap.cloud.mobile.onboarding.consent;

import java.util.ArrayList;

/**
 * Class that represents consent screen settings.
 */
public final class ConsentSettings extends androidx.navigation.serialization.ActionHandlerSettings {

  /** The consent id. */
  public String consentId;

  /** The screen type. */
  public ConsentScreenSettings$ScreenType screenType;

  /** The screens. */
  public ArrayList<ConsentPage> screens;

  /** The accept text. */
  public String acceptText;

  /** The deny text. */
  public String denyText;
}
