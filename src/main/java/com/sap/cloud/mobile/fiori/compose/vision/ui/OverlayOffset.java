/*
 * Mutable holder for an overlay's position offsets, scale factor and visibility flag.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui;

public final class OverlayOffset {
    public float offsetX, offsetY;
    public float scale;
    public boolean visible;
}
