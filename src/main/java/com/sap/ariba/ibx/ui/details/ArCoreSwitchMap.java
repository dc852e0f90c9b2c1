/*
 * Builds two static tables keyed by ArCoreApk enum ordinal. InstallStatus maps only INSTALLED to
 * 1. Availability maps SUPPORTED_INSTALLED, SUPPORTED_NOT_INSTALLED, SUPPORTED_APK_TOO_OLD,
 * UNKNOWN_CHECKING and UNSUPPORTED_DEVICE_NOT_CAPABLE to 1 through 5, and every other constant
 * stays 0.
 */
package com.sap.ariba.ibx.ui.details;

import com.google.ar.core.ArCoreApk;

public abstract class ArCoreSwitchMap {
  public static final int[] $SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus;
  public static final int[] $SwitchMap$com$google$ar$core$ArCoreApk$Availability;

  // Maps enum ordinals to switch case indices.
  static {
    // Sized from values(), so every ordinal of the runtime enum has a slot, even for constants the
    // table does not list.
    int[] installStatusOrdinals = new int[ArCoreApk.InstallStatus.values().length];
    try {
      installStatusOrdinals[ArCoreApk.InstallStatus.INSTALLED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$google$ar$core$ArCoreApk$InstallStatus = installStatusOrdinals;
    int[] availabilityOrdinals = new int[ArCoreApk.Availability.values().length];
    // A NoSuchFieldError for a constant absent from the installed library is swallowed, and that
    // entry simply stays 0.
    try {
      availabilityOrdinals[ArCoreApk.Availability.SUPPORTED_INSTALLED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      availabilityOrdinals[ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      availabilityOrdinals[ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      availabilityOrdinals[ArCoreApk.Availability.UNKNOWN_CHECKING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      availabilityOrdinals[ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$google$ar$core$ArCoreApk$Availability = availabilityOrdinals;
  }
}
