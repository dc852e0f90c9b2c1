/*
 * Exposes the constants of SignatureCaptureFormCell.BitmapMode as a Kotlin EnumEntries list, built
 * once in values() order.
 */
package com.sap.cloud.mobile.fiori.formcell;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class BitmapModeEntries2 {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(SignatureCaptureFormCell.BitmapMode.values());
}
