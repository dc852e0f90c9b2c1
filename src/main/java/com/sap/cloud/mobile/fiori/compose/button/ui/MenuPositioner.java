package com.sap.cloud.mobile.fiori.compose.button.ui;

/**
 * Computes the position of a menu.
 */
public interface MenuPositioner {

    /**
     * Calculates the position of the menu from the anchor bounds and the window size.
     */
    int calculatePosition(androidx.compose.ui.unit.IntRect anchorBounds, long windowSize, int layoutDirection);
}
