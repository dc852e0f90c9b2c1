/*
 * Holds zoom and pan geometry for an image inside a container. The constructor derives fixed
 * values from both sizes and initialScale: half the spare space on each axis, a bounds box for
 * initialScale, and base, pan and centered offsets measured against that box. clampOffset must run
 * after any zoom change to refresh scaledBounds and offsetCorrection from getZoom; it leaves the
 * offsets and the state holders as they are.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;

import com.google.android.gms.internal.mlkit_vision_common.t4;
import com.google.android.gms.internal.mlkit_vision_common.w4_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.I2_2;

import geometry.PackedSize;
import unit.PixelOffset;
import unit.PixelSize;

public final class ZoomState {
    public final float containerWidth;
    public final float containerHeight;
    public final float imageWidth;
    public final float imageHeight;
    public final float initialScale;

    /**
     * Half the container's spare space on each axis, negative when the image is larger; container
     * 1000 and image 800 give 100.
     */
    public final float halfOverflowX;
    public final float halfOverflowY;
    public final long baseOffset;
    public long centeredOffset;
    public final long contentSize;
    public long scaledBounds;
    public final long boundsSize;
    public long offsetCorrection;
    public final b0_2 zoomState = androidx.compose.runtime.c_2.P((float) 1, O_2.f);
    public float minScale;
    public long panOffset;
    public final b0_2 sizeState;
    public final b0_2 offsetState;

    public ZoomState(float containerWidth, float containerHeight, float imageWidth, float imageHeight, long contentSize, float initialScale) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.contentSize = contentSize;
        this.initialScale = initialScale;
        centeredOffset = 0L;
        O_2 policy = O_2.f;
        this.offsetState = androidx.compose.runtime.c_2.P(new PixelOffset(0L), policy);

        this.sizeState = androidx.compose.runtime.c_2.P(new PixelSize(I2_2.a(
                        (int) PackedSize.width(contentSize), (int) PackedSize.height(contentSize))),
                policy);

        this.minScale = imageWidth;
        this.halfOverflowX = (containerWidth - imageWidth) * 0.5f;
        this.halfOverflowY = (containerHeight - imageHeight) * 0.5f;
        // t0, t1 are the box sizes for initialScale, and x, y are half their excess over the
        // container; initialScale 2, image 800, container 1000 give t0 = 2400 and x = 700.
        float t0 = initialScale * imageWidth * 2.0F - imageWidth;
        float t1 = initialScale * imageHeight * 2.0F - imageHeight;
        float x = (t0 - containerWidth) / 2.0F;
        float y = (t1 - containerHeight) / 2.0F;
        this.boundsSize = w4_2.a(t0, t1);
        float t2 = getZoom() * imageWidth * 2.0F - imageWidth;
        float t3 = getZoom() * imageHeight * 2.0F - imageHeight;
        float dx = (PackedSize.width(boundsSize) - t2) * 0.5F;
        float dy = (PackedSize.height(boundsSize) - t3) * 0.5F;
        this.scaledBounds = w4_2.a(t2, t3);
        this.offsetCorrection = t4.a(dx, dy);
        this.baseOffset = t4.a(x, y);
        // With those numbers, halfOverflowX 100 plus x 700 gives a pan x of 800, and the centered
        // x is 500 + 700 = 1200.
        this.panOffset = t4.a(halfOverflowX + x, halfOverflowY + y);
        this.centeredOffset = t4.a(containerWidth / 2.0F + x, containerHeight / 2.0F + y);
    }

    public final float getZoom() {
        return ((Number) this.zoomState.getValue()).floatValue();
    }

    /**
     * Overflow past the container is clamped to zero, so smaller content adds nothing: image 800,
     * container 1000, zoom 1 gives overflow 0 and width 800, zoom 2 gives 600 and 2200. dx, dy are
     * half the gap between boundsSize and that width.
     */
    public final void clampOffset() {
        float t0 = getZoom() * imageWidth - containerWidth;
        if (t0 < 0.0F) {
            t0 = 0.0F;
        }
        float t2 = getZoom() * imageHeight - containerHeight;
        float t1 = !(t2 < 0.0F) ? t2 : 0.0F;

        float t3 = getZoom() * imageWidth + t0;
        float scaledHeight = getZoom() * imageHeight + t1;

        float dx = (PackedSize.width(boundsSize) - t3) * 0.5F;
        float dy = (PackedSize.height(boundsSize) - scaledHeight) * 0.5F;

        this.scaledBounds = w4_2.a(t3, scaledHeight);
        this.offsetCorrection = t4.a(dx, dy);
    }
}
