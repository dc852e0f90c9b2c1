/*
 * Holds four item colors; a five-argument constructor accepts and drops one extra value.
 * rememberColor wraps only indicatorColor in w_2 and passes it with the composer to c_2.V, between
 * V on its key and p(false).
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;

public final class NavigationItemColors {
    public final long contentColor;
    public final long labelColor;
    public final long indicatorColor;
    public final long disabledColor;

    public NavigationItemColors(long contentColor, long labelColor, long indicatorColor, long disabledColor) {
        this.contentColor = contentColor;
        this.labelColor = labelColor;
        this.indicatorColor = indicatorColor;
        this.disabledColor = disabledColor;
    }

    // The second argument is not stored.
    public NavigationItemColors(long contentColor, long ignored, long labelColor, long indicatorColor, long disabledColor) {
        this.contentColor = contentColor;
        this.labelColor = labelColor;
        this.indicatorColor = indicatorColor;
        this.disabledColor = disabledColor;
    }

    /**
     * contentColor, labelColor and disabledColor are not read here, so changing them never affects
     * what this returns.
     */
    public U rememberColor(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-971304244);
        U color = androidx.compose.runtime.c_2.V(new w_2(indicatorColor), composerImpl);
        composerImpl.p(false);
        return color;
    }
}
