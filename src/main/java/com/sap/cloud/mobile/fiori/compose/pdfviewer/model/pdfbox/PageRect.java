/*
 * Holds a rectangle together with a page index; both references are set once in the constructor
 * and never reassigned.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox;

import android.graphics.RectF;

public final class PageRect {
    public final RectF bounds;
    public final int pageIndex;

    public PageRect(RectF bounds, int pageIndex) {
        this.bounds = bounds;
        this.pageIndex = pageIndex;
    }
}
