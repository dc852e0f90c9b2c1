package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.camera.camera2.internal.GeneratedMethodHelpers;
import app.player.base.StringFormatter;

/**
 * This is a helper class for offsetting the menu on the horizontal axis.
 *
 * @param menuAlignment   The horizontal alignment of the menu.
 * @param anchorAlignment The horizontal alignment of the anchor.
 * @param offset          The x offset of the menu.
 */
public final class HorizontalMenuOffset {

    public final androidx.compose.ui.h_2 menuAlignment;

    public final androidx.compose.ui.h_2 anchorAlignment;

    public final int offset;

    public HorizontalMenuOffset(androidx.compose.ui.h_2 menuAlignment, androidx.compose.ui.h_2 anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorizontalMenuOffset that = (HorizontalMenuOffset) o;
        // Both alignments are dereferenced, so a null alignment makes equals throw
        // NullPointerException.
        return menuAlignment.equals(that.menuAlignment) && anchorAlignment.equals(that.anchorAlignment) && offset == that.offset;
    }

    @Override
    public final int hashCode() {
        // The hash reads only the float field a of each alignment, while equals uses the
        // alignments' own equals, so keep the two consistent when changing either. A null
        // alignment throws here too.
        int result = GeneratedMethodHelpers.hashStep(Float.hashCode(menuAlignment.a) * 31, anchorAlignment.a, 31);
        // offset is added last without a further multiply by 31.
        return Integer.hashCode(offset) + result;
    }

    @Override
    public final String toString() {
        // The text begins with "Horizontal", not the class name.
        return StringFormatter.appendAndBuild(new StringBuilder("Horizontal(menuAlignment=").append(menuAlignment)
                .append(", anchorAlignment=").append(anchorAlignment).append(", offset="), offset, ')');
    }
}
