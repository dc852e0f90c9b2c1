/*
 * Supplies theme-derived defaults for a profile header: a four-color navigation set, a tinted icon
 * and three text styles. Each method casts the passed Composer to ComposerImpl, reads FioriTheme
 * horizon attributes through it, and closes every V(key) call with a matching p(false) before
 * returning, nested in order. Keep that pairing when adding or moving reads. The
 * LocalShadowElevation holder is built once at class load from a singleton lambda.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader.ui;

import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.u_2;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2;
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon;
import com.sap.cloud.mobile.fiori.compose.navigation.ui.NavigationItemColors;
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;

public abstract class FioriProfileHeaderDefaults {
    public static final B0_2 LocalShadowElevation;

    static {
        FioriProfileHeaderDefaults$LocalShadowElevation$1 fioriProfileHeaderDefaults$LocalShadowElevation$1 = FioriProfileHeaderDefaults$LocalShadowElevation$1.INSTANCE;
        // Created once in the static block and shared by every caller.
        LocalShadowElevation = new B0_2(fioriProfileHeaderDefaults$LocalShadowElevation$1);
    }

    public static NavigationItemColors colors(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-997302920);
        long firstColor = FioriTheme.getHorizonAttributes(composerImpl).iconColor;
        long secondColor = FioriTheme.getHorizonAttributes(composerImpl).iconColor;
        long thirdColor = FioriTheme.getHorizonAttributes(composerImpl).tintColor;
        long fourthColor = FioriTheme.getHorizonAttributes(composerImpl).neutralColor;
        // Unspecified colors fall back to the theme colors
        composerImpl.V(1506154597);
        long unspecified = w_2.n;
        // Either branch yields the theme's iconColor here, because firstColor was read from that
        // same attribute.
        long resolvedFirst = w_2.d(firstColor, unspecified) ? FioriTheme.getHorizonAttributes(composerImpl).iconColor : firstColor;
        composerImpl.p(false);
        composerImpl.V(1506154769);
        // The second slot starts from iconColor, but if that equals w_2.n it falls back to
        // tintColor rather than iconColor.
        long resolvedSecond = w_2.d(secondColor, unspecified) ? FioriTheme.getHorizonAttributes(composerImpl).tintColor : secondColor;
        composerImpl.p(false);
        composerImpl.V(1506154955);
        long resolvedThird = w_2.d(thirdColor, unspecified) ? FioriTheme.getHorizonAttributes(composerImpl).tintColor : thirdColor;
        composerImpl.p(false);
        // Resolved outside any V/p pair, unlike the three colors before it; a neutralColor equal
        // to w_2.n is replaced by a fresh read of neutralColor.
        long resolvedFourth = w_2.d(fourthColor, unspecified) ? FioriTheme.getHorizonAttributes(composerImpl).neutralColor : fourthColor;
        // Argument order is icon, icon-or-tint, tint, neutral; swapping them would recolor the
        // wrong item states.
        NavigationItemColors navigationItemColors = new NavigationItemColors(resolvedFirst, resolvedSecond, resolvedThird, resolvedFourth);
        composerImpl.p(false);
        return navigationItemColors;
    }

    public static FioriIcon icon(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(874634566);
        long iconColor = FioriTheme.getHorizonAttributes(composerImpl).iconColor;
        // Wraps the raw long iconColor in w_2, the form the FioriIcon constructor takes for its
        // tint.
        w_2 tint = new w_2(iconColor);
        // 2131231067 is a drawable resource id
        FioriIcon fioriIcon = new FioriIcon(2131231067, 8, 0L, tint, "");
        composerImpl.p(false);
        return fioriIcon;
    }

    public static FioriProfileHeaderTypography textStyles(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-1709868610);
        // Copies the theme's titleTextStyle with u_2.m_3 passed as the fifth argument, keeping the
        // rest of that style.
        TextStyle titleStyle = TextStyle.b(FioriTheme.getHorizonAttributes(composerImpl).titleTextStyle, 0L, 0L, u_2.m_3, null, null, 0L, null, 0, 0L, null, null, 16777211);
        // Copies bodyTextStyle with J2_2.d(24) as the tenth argument.
        TextStyle subtitleStyle = TextStyle.b(FioriTheme.getHorizonAttributes(composerImpl).bodyTextStyle, 0L, 0L, null, null, null, 0L, null, 0, J2_2.d(24), null, null, 16646143);
        // Built with exactly the same call as subtitleStyle, so the two styles carry equal values
        // as separate objects.
        TextStyle descriptionStyle = TextStyle.b(FioriTheme.getHorizonAttributes(composerImpl).bodyTextStyle, 0L, 0L, null, null, null, 0L, null, 0, J2_2.d(24), null, null, 16646143);
        FioriProfileHeaderTypography fioriProfileHeaderTypography = new FioriProfileHeaderTypography(titleStyle, subtitleStyle, descriptionStyle, 0);
        composerImpl.p(false);
        return fioriProfileHeaderTypography;
    }
}
