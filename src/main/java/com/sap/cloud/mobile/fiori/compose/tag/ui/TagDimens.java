package com.sap.cloud.mobile.fiori.compose.tag.ui;

import androidx.compose.ui.unit.Dp;

/**
 * The spacing and size of tags: the horizontal and vertical space between tags, the horizontal
 * padding and minimum height of each tag, and whether accessibility reads the tag text.
 */
public final class TagDimens {
    /**
     * Stored as given: nothing rejects negative or NaN values.
     */
    public final Dp horizontalSpacing, verticalSpacing, horizontalPadding, minHeight;
    public final boolean semanticsEnabled;

    /** Creates a new instance with the given dimensions. */
    public TagDimens(
            Dp horizontalSpacing,
            Dp verticalSpacing,
            Dp horizontalPadding,
            Dp minHeight,
            boolean semanticsEnabled
    ) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.horizontalPadding = horizontalPadding;
        this.minHeight = minHeight;
        this.semanticsEnabled = semanticsEnabled;
    }
}
