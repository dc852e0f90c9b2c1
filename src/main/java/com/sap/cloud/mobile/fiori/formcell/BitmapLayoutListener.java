/*
 * Defers drawing a signature bitmap on a SignatureOverlayView until its view tree reports a global
 * layout, so the drawing happens after the view has been measured and laid out. The constructor
 * captures every drawSignature argument, and onGlobalLayout hands them over unchanged, once.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global layout listener that removes itself on the first layout pass and then draws the bitmap on the host view.
 */
public final class BitmapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SignatureOverlayView host;
    public final boolean expanded;
    public final float offsetX;
    public final float offsetY;
    public final Bitmap snapshot;
    public final boolean animate;
    public final View anchor;

    public BitmapLayoutListener(SignatureOverlayView host, Bitmap snapshot, boolean animate, View anchor, boolean expanded, float offsetX, float offsetY) {
        this.host = host;
        this.snapshot = snapshot;
        this.animate = animate;
        this.anchor = anchor;
        this.expanded = expanded;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void onGlobalLayout() {
        final ViewTreeObserver vto = this.host.getViewTreeObserver();
        // Unregistering before drawing keeps this a one-shot listener, so if drawSignature causes
        // another layout pass the signature is not drawn again.
        vto.removeOnGlobalLayoutListener(this);
        this.host.drawSignature(this.snapshot, this.animate, this.anchor, this.expanded, this.offsetX, this.offsetY);
    }
}
