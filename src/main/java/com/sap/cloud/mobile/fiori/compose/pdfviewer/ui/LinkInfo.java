/*
 * Describes one link area whose bounds are fixed at construction, while content, index and type
 * stay null until a caller assigns them.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui;

import android.graphics.RectF;

public final class LinkInfo {
    public String content;
    public Integer index;
    public Link.Type type;
    public final RectF bounds;

    public LinkInfo(RectF bounds) {
        this.bounds = bounds;
    }
}
