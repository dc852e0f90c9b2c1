/*
 * Resolves color and text-style bundles for composable UI. Each argument whose bit is set in the
 * mask i is filled from the current theme colors or the shared text defaults; the others keep the
 * caller's value. Both methods open a replaceable composer group at entry and close it just before
 * returning. They must therefore be called during composition, with a composer that is a
 * ComposerImpl, or the cast fails.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;
import com.google.android.gms.internal.mlkit_vision_common.TextDefaults;
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;
import ui.style.ListRowTextStyles;
import ui.style.ObjectCardColors;

public abstract class ComposeDefaults {
    // Each set bit of i makes the matching parameter take its theme default.
    public static ObjectCardColors defaultColors(long cardColor, long continentColor, long countryColor, long cityColor, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Paired with end(false) below; any new early return must also end this group.
        composerImpl.startReplaceGroup(-1125821075);
        // Example: i = 5 sets bits 1 and 4, so the card color becomes primary and the country
        // color tertiary, while the continent and city colors keep the caller's values.
        if ((i & 1) != 0) {
            cardColor = FioriTheme.colors(composerImpl).primary;
        }
        if ((i & 2) != 0) {
            continentColor = FioriTheme.colors(composerImpl).secondary;
        }
        long resolvedContinentColor = continentColor;
        if ((i & 4) != 0) {
            countryColor = FioriTheme.colors(composerImpl).tertiary;
        }
        long resolvedCountryColor = countryColor;
        // The city default is the same primary color as the card default.
        if ((i & 8) != 0) {
            cityColor = FioriTheme.colors(composerImpl).primary;
        }
        ObjectCardColors objectCardColors = new ObjectCardColors(cardColor, resolvedContinentColor, resolvedCountryColor, cityColor);
        composerImpl.end(false);
        return objectCardColors;
    }

    // Each set bit of i makes the matching parameter take its default style.
    public static ListRowTextStyles defaultTextStyles(TextStyle firstStyle, TextStyle secondStyle, TextStyle thirdStyle, TextStyle fourthStyle, TextStyle fifthStyle, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1191416745);
        // Example: i = 17 replaces the first style with the title style and the fifth with the
        // footnote style; the middle three keep the caller's values.
        if ((i & 1) != 0) {
            firstStyle = TextDefaults.titleStyle(composerImpl);
        }
        TextStyle resolvedFirstStyle = firstStyle;
        if ((i & 2) != 0) {
            secondStyle = TextDefaults.bodyStyle(composerImpl);
        }
        TextStyle resolvedSecondStyle = secondStyle;
        if ((i & 4) != 0) {
            thirdStyle = TextDefaults.bodyStyle(composerImpl);
        }
        TextStyle resolvedThirdStyle = thirdStyle;
        if ((i & 8) != 0) {
            fourthStyle = TextDefaults.bodyStyle(composerImpl);
        }
        TextStyle resolvedFourthStyle = fourthStyle;
        if ((i & 16) != 0) {
            fifthStyle = TextDefaults.footnoteStyle(composerImpl);
        }
        ListRowTextStyles listRowTextStyles = new ListRowTextStyles(resolvedFirstStyle, resolvedSecondStyle, resolvedThirdStyle, resolvedFourthStyle, fifthStyle);
        composerImpl.end(false);
        return listRowTextStyles;
    }
}
