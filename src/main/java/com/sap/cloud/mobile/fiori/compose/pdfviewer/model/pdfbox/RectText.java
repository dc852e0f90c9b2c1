/*
 * Holds a rectangle together with a text string; both references are set once in the constructor
 * and never reassigned.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox;

import android.graphics.RectF;

public final class RectText {
    public final RectF bounds;
    public final String text;

    public RectText(RectF bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }
}
