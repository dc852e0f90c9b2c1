/*
 * Builds the shared font family constants once, when the class is first initialized. Each field is
 * the result of A_2.b applied to one or more entries made by A_2.a, which takes a number, either
 * null or a u_2 constant, and two ints. The plain families pass null and 14, and the weighted ones
 * pass a u_2 constant and 8. mixedFontFamily is the only family built from an array of several
 * entries.
 */
package com.sap.cloud.mobile.fiori.compose.theme;

import androidx.compose.ui.text.font.A_2;
import androidx.compose.ui.text.font.B_2;
import androidx.compose.ui.text.font.n_2;
import androidx.compose.ui.text.font.u_2;

public abstract class FioriFontFamilies {
    public static final n_2 defaultFontFamily;
    public static final n_2 alternateFontFamily;
    public static final n_2 accentFontFamily;
    public static final n_2 weightedFontFamily;
    public static final n_2 weightedDefaultFontFamily;
    public static final n_2 secondWeightedFontFamily;
    public static final n_2 mixedFontFamily;
    public static final n_2 weightedAlternateFontFamily;

    static {
        A_2.b(A_2.a(2131296261, null, 0, 14));
        A_2.b(A_2.a(2131296259, null, 0, 14));
        A_2.b(A_2.a(2131296264, null, 0, 14));
        A_2.b(A_2.a(2131296262, null, 0, 14));
        defaultFontFamily = A_2.b(A_2.a(2131296256, null, 0, 14));
        A_2.b(A_2.a(2131296258, null, 0, 14));
        A_2.b(A_2.a(2131296260, null, 0, 14));
        alternateFontFamily = A_2.b(A_2.a(2131296257, null, 0, 14));
        accentFontFamily = A_2.b(A_2.a(2131296263, null, 0, 14));
        weightedFontFamily = A_2.b(A_2.a(2131296262, u_2.b, 0, 8));
        weightedDefaultFontFamily = A_2.b(A_2.a(2131296256, u_2.h, 0, 8));
        secondWeightedFontFamily = A_2.b(A_2.a(2131296264, u_2.e, 0, 8));
        // The first two entries share the u_2.c value and differ in number and in their third
        // argument, 0 against 1; the third uses u_2.f, kept in secondWeight for reuse below.
        B_2[] fonts = new B_2[3];
        u_2 firstWeight = u_2.c;
        fonts[0] = A_2.a(2131296263, firstWeight, 0, 8);
        fonts[1] = A_2.a(2131296261, firstWeight, 1, 8);
        u_2 secondWeight = u_2.f;
        fonts[2] = A_2.a(2131296257, secondWeight, 0, 8);
        mixedFontFamily = A_2.b(fonts);
        // Uses the same number and u_2.f value as fonts[2], but as a family of that single entry.
        weightedAlternateFontFamily = A_2.b(A_2.a(2131296257, secondWeight, 0, 8));
    }
}
