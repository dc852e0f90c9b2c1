/*
 * Holds five navigation item colors and animates toward them: each animate method picks its
 * enabled color or disabledColor as the target and passes it to F_2.a with the same fixed
 * arguments. labelColor and indicatorColor are read only by equals and hashCode. Each animate
 * method opens with V on its own key and closes with p(false).
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui;

import androidx.compose.animation.F_2;
import androidx.compose.runtime.A0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;

import hashing.HashCodes;

public final class AnimatedItemColors {
    public final long selectedColor;
    public final long labelColor;
    public final long unselectedColor;
    public final long disabledColor;
    public final long indicatorColor;

    public AnimatedItemColors(long selectedColor, long unselectedColor, long disabledColor, long indicatorColor, long labelColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.disabledColor = disabledColor;
        this.indicatorColor = indicatorColor;
        this.labelColor = labelColor;
    }

    /**
     * Targets selectedColor while enabled and disabledColor otherwise; isEnabled is the only input
     * that changes the target.
     */
    public A0_2 animateSelectedColor(boolean isEnabled, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(1141173587);
        // Disabled items animate toward disabledColor.
        long targetValue = isEnabled ? this.selectedColor : this.disabledColor;
        float railWidth = NavigationBarDefaults.RailWidth;
        A0_2 color = F_2.a(targetValue, androidx.compose.animation.core.b_2.u(100, 0, null, 6), composerImpl, 48, 12);
        composerImpl.p(false);
        return color;
    }

    /**
     * Same as animateSelectedColor, but with unselectedColor as the enabled target and a different
     * V key.
     */
    public A0_2 animateUnselectedColor(boolean isEnabled, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(799064583);
        // Disabled items animate toward disabledColor.
        long targetValue = isEnabled ? this.unselectedColor : this.disabledColor;
        float railWidth = NavigationBarDefaults.RailWidth;
        A0_2 color = F_2.a(targetValue, androidx.compose.animation.core.b_2.u(100, 0, null, 6), composerImpl, 48, 12);
        composerImpl.p(false);
        return color;
    }

    /**
     * Equal only when all five colors match under w_2.d, checked in the same order hashCode
     * combines them.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof AnimatedItemColors)) return false;
        AnimatedItemColors o = (AnimatedItemColors) other;
        if (!w_2.d(selectedColor, o.selectedColor)) return false;
        if (!w_2.d(indicatorColor, o.indicatorColor)) return false;
        if (!w_2.d(unselectedColor, o.unselectedColor)) return false;
        if (!w_2.d(labelColor, o.labelColor)) return false;
        return w_2.d(disabledColor, o.disabledColor);
    }

    /**
     * Folds the colors in a fixed order, selected, indicator, unselected, label, then adds
     * disabled, so reordering the calls changes the hashes.
     */
    @Override
    public int hashCode() {
        int ignored = w_2.o;
        int result = HashCodes.combineLong(HashCodes.combineLong(HashCodes.combineLong(Long.hashCode(selectedColor) * 31, 31, indicatorColor), 31, unselectedColor), 31, labelColor);
        return Long.hashCode(disabledColor) + result;
    }
}
