/*
 * Mutable holder with one public b0_2 field, state, which stays null until a caller assigns it.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.util;

import androidx.compose.runtime.b0_2;

public final class SwipeStateHolder {
    public b0_2 state;
}
