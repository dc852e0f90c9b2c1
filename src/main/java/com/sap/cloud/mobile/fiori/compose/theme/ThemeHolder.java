/*
 * Wraps one ColorAttributes palette, fixed for the holder's lifetime since the field is final and
 * set only in the constructor.
 */
package com.sap.cloud.mobile.fiori.compose.theme;

public final class ThemeHolder {
    public final ColorAttributes palette;

    public ThemeHolder(ColorAttributes palette) {
        this.palette = palette;
    }
}
