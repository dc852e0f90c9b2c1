/*
 * Holds one immutable set of 39 long colour values for the list picker, and hands two of them to
 * composition as U<w_2> values. Every field is final and set once by the constructor; no method
 * changes them afterwards. getBackgroundState and getFocusedState each wrap one stored long in a
 * new w_2, pass it with the composer to c_2.V, and return the result, between a numbered
 * composerImpl.V call and a composerImpl.p(false) call. equals compares all 39 fields through
 * w_2.d, and hashCode folds the same 39 fields with Long.hashCode.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.graphics.w_2;

/**
 * Listpicker Item Colors
 */

public final class ListPickerColors {
    /**
     * headerColor and headerContent are declared first here, but the constructor takes them near
     * the end of its parameter list, after shadowColor.
     */
    public final long headerColor;

    public final long headerContent;

    /**
     * Every field is a raw long, and nothing in this class checks or changes the values, so each
     * field holds exactly the argument it was given.
     */
    public final long background;
    public final long primary;
    public final long onPrimary;
    public final long surface;
    public final long onSurface;
    public final long onSurfaceVariant;
    public final long outline;
    public final long disabledContent;
    public final long selectedContainer;
    public final long selectedContent;
    public final long focusedContainer;
    public final long focusedContent;
    public final long errorContainer;
    public final long errorContent;
    public final long footerContainer;
    public final long footerContent;
    public final long dividerColor;
    public final long scrimColor;
    public final long iconColor;
    public final long textColor;
    public final long hintColor;
    public final long labelColor;
    public final long placeholderColor;
    public final long checkedColor;
    public final long uncheckedColor;
    public final long rippleColor;
    public final long selectedIconColor;
    public final long searchBarColor;
    public final long searchIconColor;
    public final long chipContainer;
    public final long chipContent;
    public final long sheetContainer;
    public final long sheetContent;
    public final long overlayColor;
    public final long shadowColor;
    public final long accentColor;
    public final long accentContent;


    /**
     * All 39 parameters are long, so two arguments passed in the wrong order still compile. The
     * order is the field list from background to shadowColor, then headerColor, headerContent,
     * accentColor and accentContent, which is the order ListPickerDefaults.colors passes them in.
     */
    public ListPickerColors(long background, long primary, long onPrimary, long surface, long onSurface,
                            long onSurfaceVariant, long outline, long disabledContent,
                            long selectedContainer, long selectedContent, long focusedContainer,
                            long focusedContent, long errorContainer, long errorContent,
                            long footerContainer, long footerContent, long dividerColor,
                            long scrimColor, long iconColor, long textColor, long hintColor,
                            long labelColor, long placeholderColor, long checkedColor,
                            long uncheckedColor, long rippleColor, long selectedIconColor,
                            long searchBarColor, long searchIconColor, long chipContainer,
                            long chipContent, long sheetContainer, long sheetContent,
                            long overlayColor, long shadowColor,
                            long headerColor, long headerContent,  long accentColor, long accentContent) {
        this.background = background;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.surface = surface;
        this.onSurface = onSurface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.outline = outline;
        this.disabledContent = disabledContent;
        this.selectedContainer = selectedContainer;
        this.selectedContent = selectedContent;
        this.focusedContainer = focusedContainer;
        this.focusedContent = focusedContent;
        this.errorContainer = errorContainer;
        this.errorContent = errorContent;
        this.footerContainer = footerContainer;
        this.footerContent = footerContent;
        this.dividerColor = dividerColor;
        this.scrimColor = scrimColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.labelColor = labelColor;
        this.placeholderColor = placeholderColor;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.rippleColor = rippleColor;
        this.selectedIconColor = selectedIconColor;
        this.searchBarColor = searchBarColor;
        this.searchIconColor = searchIconColor;
        this.chipContainer = chipContainer;
        this.chipContent = chipContent;
        this.sheetContainer = sheetContainer;
        this.sheetContent = sheetContent;
        this.overlayColor = overlayColor;
        this.shadowColor = shadowColor;
        // headerColor and headerContent are assigned here, out of declaration order, to match
        // their late place in the parameter list.
        this.headerColor=  headerColor;
        this.headerContent = headerContent;
        this.accentColor = accentColor;
        this.accentContent = accentContent;
    }

    //region Item Background Color
    public U<w_2> getBackgroundState(Composer composer) {
        // The cast means any Composer that is not a ComposerImpl makes this method throw
        // ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The numeric key given to V is paired with the p(false) below, and the method has a
        // single path, so the two calls always run together.
        composerImpl.V(-441342685);
        // A new w_2 is built from the background long on every call and passed with the composer
        // to c_2.V; the U<w_2> that comes back is returned unchanged.
        U<w_2> state = c_2.V(new w_2(background), composerImpl);
        composerImpl.p(false);
        return state;
    }
    //endregion Item Background Color

    //region Item Focused Color
    public U<w_2> getFocusedState(Composer composer) {
        // Same shape as getBackgroundState, but it uses its own numeric key, distinct from the one
        // in getBackgroundState, and wraps focusedContainer instead of background.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(635660835);
        U<w_2> state = c_2.V(new w_2(focusedContainer), composerImpl);
        composerImpl.p(false);
        return state;
    }
    //endregion Item Focused Color

    @Override
    public boolean equals(final Object o) {
        // Identity returns true at once; null, or an object whose runtime class is not exactly
        // ListPickerColors, returns false before the cast below.
        if (this == o) {
            return true;
        }
        if (o == null || ListPickerColors.class != o.getClass()) {
            return false;
        }

        ListPickerColors that = (ListPickerColors) o;

        // Each field is compared with w_2.d, and the first mismatch returns false. headerColor and
        // headerContent are checked mid-list, but the order only changes which mismatch is found
        // first, not the result.
        if (!w_2.d(background, that.background)) return false;
        if (!w_2.d(primary, that.primary)) return false;
        if (!w_2.d(onPrimary, that.onPrimary)) return false;
        if (!w_2.d(surface, that.surface)) return false;
        if (!w_2.d(onSurface, that.onSurface)) return false;
        if (!w_2.d(onSurfaceVariant, that.onSurfaceVariant)) return false;
        if (!w_2.d(outline, that.outline)) return false;
        if (!w_2.d(disabledContent, that.disabledContent)) return false;
        if (!w_2.d(selectedContainer, that.selectedContainer)) return false;
        if (!w_2.d(selectedContent, that.selectedContent)) return false;
        if (!w_2.d(focusedContainer, that.focusedContainer)) return false;
        if (!w_2.d(focusedContent, that.focusedContent)) return false;
        if (!w_2.d(errorContainer, that.errorContainer)) return false;
        if (!w_2.d(errorContent, that.errorContent)) return false;
        if (!w_2.d(footerContainer, that.footerContainer)) return false;
        if (!w_2.d(headerColor, that.headerColor)) return false;
        if (!w_2.d(footerContent, that.footerContent)) return false;
        if (!w_2.d(dividerColor, that.dividerColor)) return false;
        if (!w_2.d(scrimColor, that.scrimColor)) return false;
        if (!w_2.d(iconColor, that.iconColor)) return false;
        if (!w_2.d(textColor, that.textColor)) return false;
        if (!w_2.d(hintColor, that.hintColor)) return false;
        if (!w_2.d(labelColor, that.labelColor)) return false;
        if (!w_2.d(placeholderColor, that.placeholderColor)) return false;
        if (!w_2.d(checkedColor, that.checkedColor)) return false;
        if (!w_2.d(uncheckedColor, that.uncheckedColor)) return false;
        if (!w_2.d(rippleColor, that.rippleColor)) return false;
        if (!w_2.d(selectedIconColor, that.selectedIconColor)) return false;
        if (!w_2.d(searchBarColor, that.searchBarColor)) return false;
        if (!w_2.d(headerContent, that.headerContent)) return false;
        if (!w_2.d(searchIconColor, that.searchIconColor)) return false;
        if (!w_2.d(chipContainer, that.chipContainer)) return false;
        if (!w_2.d(chipContent, that.chipContent)) return false;
        if (!w_2.d(sheetContainer, that.sheetContainer)) return false;
        if (!w_2.d(sheetContent, that.sheetContent)) return false;
        if (!w_2.d(overlayColor, that.overlayColor)) return false;
        if (!w_2.d(shadowColor, that.shadowColor)) return false;
        if (!w_2.d(accentColor, that.accentColor)) return false;
        if (!w_2.d(accentContent, that.accentContent)) return false;

        // Reached only when all 39 comparisons above pass.
        return true;
    }

    /**
     * Folds the same 39 fields that equals checks, in the same order. A field used here but left
     * out of equals would let two instances that equals accepts produce different hashes.
     */
    @Override
    public int hashCode() {
        // Long.hashCode(x) is (int)(x ^ (x >>> 32)), and each later step is 31 * result + next.
        // For example, if background hashed to 1 and primary to 2, result goes 1, then 31 * 1 + 2
        // = 33, before onPrimary is added; int overflow simply wraps.
        int result = Long.hashCode(background);
        result = 31 * result + Long.hashCode(primary);
        result = 31 * result + Long.hashCode(onPrimary);
        result = 31 * result + Long.hashCode(surface);
        result = 31 * result + Long.hashCode(onSurface);
        result = 31 * result + Long.hashCode(onSurfaceVariant);
        result = 31 * result + Long.hashCode(outline);
        result = 31 * result + Long.hashCode(disabledContent);
        result = 31 * result + Long.hashCode(selectedContainer);
        result = 31 * result + Long.hashCode(selectedContent);
        result = 31 * result + Long.hashCode(focusedContainer);
        result = 31 * result + Long.hashCode(focusedContent);
        result = 31 * result + Long.hashCode(errorContainer);
        result = 31 * result + Long.hashCode(errorContent);
        result = 31 * result + Long.hashCode(footerContainer);
        result = 31 * result + Long.hashCode(headerColor);
        result = 31 * result + Long.hashCode(footerContent);
        result = 31 * result + Long.hashCode(dividerColor);
        result = 31 * result + Long.hashCode(scrimColor);
        result = 31 * result + Long.hashCode(iconColor);
        result = 31 * result + Long.hashCode(textColor);
        result = 31 * result + Long.hashCode(hintColor);
        result = 31 * result + Long.hashCode(labelColor);
        result = 31 * result + Long.hashCode(placeholderColor);
        result = 31 * result + Long.hashCode(checkedColor);
        result = 31 * result + Long.hashCode(uncheckedColor);
        result = 31 * result + Long.hashCode(rippleColor);
        result = 31 * result + Long.hashCode(selectedIconColor);
        result = 31 * result + Long.hashCode(searchBarColor);
        result = 31 * result + Long.hashCode(headerContent);
        result = 31 * result + Long.hashCode(searchIconColor);
        result = 31 * result + Long.hashCode(chipContainer);
        result = 31 * result + Long.hashCode(chipContent);
        result = 31 * result + Long.hashCode(sheetContainer);
        result = 31 * result + Long.hashCode(sheetContent);
        result = 31 * result + Long.hashCode(overlayColor);
        result = 31 * result + Long.hashCode(shadowColor);
        result = 31 * result + Long.hashCode(accentColor);
        result = 31 * result + Long.hashCode(accentContent);
        return result;
    }
}
