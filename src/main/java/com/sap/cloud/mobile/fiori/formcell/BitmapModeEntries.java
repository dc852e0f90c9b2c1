/*
 * Exposes every SignatureCaptureFormCell.BitmapMode constant, in declaration order, as one shared
 * static EnumEntries list.
 */
package com.sap.cloud.mobile.fiori.formcell;

public abstract class BitmapModeEntries {
    public static final kotlin.enums.EnumEntries<SignatureCaptureFormCell.BitmapMode> bitmapModes = kotlin.enums.EnumEntriesKt.enumEntries(SignatureCaptureFormCell.BitmapMode.values());
}
