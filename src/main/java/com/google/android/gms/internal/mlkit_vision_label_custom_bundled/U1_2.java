package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/** Material's MaterialColors under its obfuscated name, with the calls the timeline cells and the elevation overlay make. */
public final class U1_2 {

    private U1_2() {
    }

    /** The theme's colour for {@code attr}, or {@code defaultColor} where the theme has none. */
    public static int b(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    /** {@code overlayColor} laid over {@code backgroundColor} at {@code overlayAlpha}. */
    public static int g(int backgroundColor, float overlayAlpha, int overlayColor) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
