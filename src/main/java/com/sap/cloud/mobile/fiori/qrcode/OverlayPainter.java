package com.sap.cloud.mobile.fiori.qrcode;

import android.graphics.Canvas;

/**
 * Draws an overlay onto a canvas.
 */
public abstract class OverlayPainter {

    public abstract void draw(Canvas canvas);
}
