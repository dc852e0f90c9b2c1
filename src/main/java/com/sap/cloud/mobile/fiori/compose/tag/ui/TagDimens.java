package com.sap.cloud.mobile.fiori.compose.tag.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;

import density.converter.FloatUtils;

/**
 * Represents the minimum and maximum size for width and height of a tag.
 */
public final class TagDimens {
    /**
     * Stored as given: nothing checks that a minimum is at most its maximum, or rejects negative
     * or NaN values.
     */
    public final float minWidth, maxWidth, minHeight, maxHeight;
    public final boolean isCompact;

    /** Creates a new instance with the given dimensions. */
    public TagDimens(
            float minWidth,
            float maxWidth,
            float minHeight,
            float maxHeight,
            boolean isCompact
    ) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.isCompact = isCompact;
    }

    /**
     * Returns a State representing the value of minWidth after the most recent composition.
     */
    public final U minWidthState(Composer composerIn) {
        // The cast throws ClassCastException for any Composer that is not a ComposerImpl.
        final ComposerImpl composer = (ComposerImpl) composerIn;
        composer.V(-1847505584);
        // A new FloatUtils wraps the current minWidth on every call; only the two widths have such
        // an accessor here.
        U state = c_2.V(new FloatUtils(minWidth), composer);
        composer.p(false);
        return state;
    }

    /**
     * Returns a State representing the value of maxWidth after the most recent composition.
     */
    public final U maxWidthState(Composer composerIn) {
        final ComposerImpl composer = (ComposerImpl) composerIn;
        composer.V(108842686);
        U state = c_2.V(new FloatUtils(maxWidth), composer);
        composer.p(false);
        return state;
    }
}
