/*
 * Provides rating defaults taken from the theme: a fixed icon size, an unrated value of 0, a color
 * pair built by dimensions and a label-based text style. Both methods read horizon attributes
 * through the passed Composer, and each V call is matched by a p(false).
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui;

import J1.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;
import androidx.core.view.f_2;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2;
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;

public abstract class FioriRatingDefaults {
    public static final long iconSize = J2_2.d(18);
    public static final int unratedValue = 0;

    static {
        J2_2.d(24);
    }

    public static r_2 dimensions(long color, Composer composer, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-597859279);
        // Bit 1 of defaults replaces the caller's color with the theme tintColor; for example,
        // defaults = 1 ignores the passed color entirely.
        if ((defaults & 1) != 0) {
            color = FioriTheme.getHorizonAttributes(composerImpl).tintColor;
        }
        // The second color always comes from the theme, and no argument overrides it.
        long tint = FioriTheme.getHorizonAttributes(composerImpl).tintColor;
        composerImpl.V(982363726);
        long unspecified = w_2.n;
        // A color equal to w_2.n is also replaced by tintColor, so passing w_2.n with defaults = 0
        // still yields tintColor.
        long resolvedColor = w_2.d(color, unspecified) ? FioriTheme.getHorizonAttributes(composerImpl).tintColor : color;
        composerImpl.p(false);
        long resolvedTint = w_2.d(tint, unspecified) ? FioriTheme.getHorizonAttributes(composerImpl).tintColor : tint;
        r_2 result = new r_2(resolvedColor, resolvedTint, 4, (byte) 0);
        composerImpl.p(false);
        return result;
    }

    public static f_2 textStyle(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-1592137854);
        // Wraps the theme's labelTextStyle unchanged.
        f_2 style = new f_2(FioriTheme.getHorizonAttributes(composerImpl).labelTextStyle);
        composerImpl.p(false);
        return style;
    }
}
