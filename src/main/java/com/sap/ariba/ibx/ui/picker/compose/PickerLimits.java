/*
 * Holds one shared constant, an i built from 1, 20 and 1.
 */
package com.sap.ariba.ibx.ui.picker.compose;

import charrange.i;

public abstract class PickerLimits {
    public static final i sizeRange = new i(1, 20, 1);
}
