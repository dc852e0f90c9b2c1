/*
 * Holds fixed size values for a progress indicator and builds its color set from the current
 * theme. Callers may override only the indicator and tint colors, and each override is chosen by a
 * bit in the defaults mask. Every other color is always read from the theme.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;

import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;

public final class FioriProgressIndicatorDefaults {
    public static final float strokeWidth;

    public static final float thickStrokeWidth;

    public static final float trackGap;

    public static final float indicatorSize;

    static {
        // All four sizes are fixed when the class loads and cannot be changed by callers.
        strokeWidth = 3;
        thickStrokeWidth = 6;
        trackGap = 2;
        indicatorSize = 16;
    }

    // Bits of defaults mark the arguments that take the theme's value
    public static FioriProgressIndicatorColors colors(long indicatorColor, long tintColor, Composer composer, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-44915173);
        // Bit 1 selects the theme progressColor over indicatorColor; for example, defaults = 17
        // ignores both passed colors, and defaults = 0 keeps both.
        long indicator = (defaults & 1) != 0 ? FioriTheme.getHorizonAttributes(composerImpl).progressColor : indicatorColor;
        // Always derived from the theme progressColor through w_2.c with 0.4f, not from the
        // resolved indicator, so a caller's indicatorColor never reaches it.
        long fadedIndicator = w_2.c(FioriTheme.getHorizonAttributes(composerImpl).progressColor, 0.4f);
        // Track, secondary track and text colors ignore every defaults bit.
        long track = FioriTheme.getHorizonAttributes(composerImpl).trackColor;
        long secondaryTrack = FioriTheme.getHorizonAttributes(composerImpl).secondaryTrackColor;
        // Bit 16 selects the theme tintColor; for example, defaults = 16 keeps indicatorColor but
        // replaces tintColor.
        long tint = (defaults & 16) != 0 ? FioriTheme.getHorizonAttributes(composerImpl).tintColor : tintColor;
        long text = FioriTheme.getHorizonAttributes(composerImpl).textColor;
        FioriProgressIndicatorColors fioriProgressIndicatorColors = new FioriProgressIndicatorColors(indicator, fadedIndicator, track, secondaryTrack, tint, text);
        composerImpl.p(false);
        return fioriProgressIndicatorColors;
    }
}
