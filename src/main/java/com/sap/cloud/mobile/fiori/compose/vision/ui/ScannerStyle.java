/*
 * Fixed frame size 150 and scale 1, plus frame and mask colors read as long values from w_2
 * fields.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui;

import androidx.compose.ui.graphics.w_2;

// Scanner view style values
public final class ScannerStyle {
    public final float frameSize = 150f;
    public final float frameScale = 1f;
    public final long frameColor = w_2.g;
    public final long maskColor = w_2.h;
}
