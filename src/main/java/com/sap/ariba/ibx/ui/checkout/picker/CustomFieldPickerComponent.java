/*
 * Marker interface with no members; Hilt_CustomFieldPickerFragment casts its component to it.
 */
package com.sap.ariba.ibx.ui.checkout.picker;

public interface CustomFieldPickerComponent {
}
