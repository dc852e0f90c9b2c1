/*
 * Holds a raw list of action buttons and one settings button.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import java.util.List;

public final class QRCodeContent {

  public List actionButtons;
  public buttons.ActionButton settings;
}
