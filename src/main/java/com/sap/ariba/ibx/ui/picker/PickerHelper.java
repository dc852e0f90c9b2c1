/*
 * An empty final class with no members, so it cannot be subclassed.
 */
package com.sap.ariba.ibx.ui.picker;

public final class PickerHelper {
}
