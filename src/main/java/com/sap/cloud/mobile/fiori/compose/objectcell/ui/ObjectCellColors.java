/*
 * Bundles the colors an object cell is drawn with, as long values, together with switch colors,
 * badge colors, a text style and a shape. The constructor copies each stored argument into the
 * final field of the same name, so an instance never changes after creation. Four getters read
 * their field between a V call and p(false) on the composer. The other fields are read directly.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui;

import edm.EdmTypes;
import theme.AvatarColors;

import androidx.compose.material3.x;

import com.sap.cloud.mobile.fiori.compose.button.ui.IconButtonColors;
import com.sap.cloud.mobile.fiori.compose.labels.ui.BadgeColors;

public final class ObjectCellColors {
    /**
     * Each long field keeps the value exactly as received, with no checks or conversion.
     */
    public final long subtitleColor;
    public final long overlineColor;
    public final long titleColor;
    public final long descriptionColor;
    public final long statusColor;
    public final long footnoteColor;
    public final long pressedColor;
    public final long focusColor;
    public final long selectedColor;
    public final long avatarBackgroundColor;
    public final long disabledColor;
    public final long borderColor;
    public final long contentColor;
    public final long progressColor;
    public final long dividerColor;
    public final long shadowColor;
    public final long hintColor;
    public final long highlightColor;
    public final long tintColor;
    public final long backdropColor;
    public final long accentColor;
    public final long linkColor;
    public final long errorColor;
    public final long warningColor;
    public final long successColor;
    public final long backgroundColor;
    /**
     * switchColors, badgeColors, textStyle and shape are object references rather than longs, so
     * they hold null if null is passed; the constructor does not reject it.
     */
    public final x switchColors;
    public final long outlineColor;
    public final BadgeColors badgeColors;
    public final EdmTypes textStyle;
    public final AvatarColors shape;

    // rippleColor and iconButtonColors are accepted but not stored
    public ObjectCellColors(long subtitleColor, long overlineColor, long titleColor, long descriptionColor, long statusColor, long footnoteColor, long pressedColor, long focusColor, long selectedColor, long avatarBackgroundColor, long rippleColor, long disabledColor, long borderColor, long contentColor, long progressColor, long dividerColor, long shadowColor, long hintColor, long highlightColor, long tintColor, long backdropColor, long accentColor, long linkColor, long errorColor, long warningColor, long successColor, long backgroundColor, x switchColors, long outlineColor, BadgeColors badgeColors, IconButtonColors iconButtonColors, EdmTypes textStyle, AvatarColors shape) {
        // rippleColor sits between avatarBackgroundColor and disabledColor, and iconButtonColors
        // between badgeColors and textStyle, so callers must fill those slots even though no field
        // receives them.
        this.subtitleColor = subtitleColor;
        this.overlineColor = overlineColor;
        this.titleColor = titleColor;
        this.descriptionColor = descriptionColor;
        this.statusColor = statusColor;
        this.footnoteColor = footnoteColor;
        this.pressedColor = pressedColor;
        this.focusColor = focusColor;
        this.selectedColor = selectedColor;
        this.avatarBackgroundColor = avatarBackgroundColor;
        this.disabledColor = disabledColor;
        this.borderColor = borderColor;
        this.contentColor = contentColor;
        this.progressColor = progressColor;
        this.dividerColor = dividerColor;
        this.shadowColor = shadowColor;
        this.hintColor = hintColor;
        this.highlightColor = highlightColor;
        this.tintColor = tintColor;
        this.backdropColor = backdropColor;
        this.accentColor = accentColor;
        this.linkColor = linkColor;
        this.errorColor = errorColor;
        this.warningColor = warningColor;
        this.successColor = successColor;
        this.backgroundColor = backgroundColor;
        this.switchColors = switchColors;
        this.outlineColor = outlineColor;
        this.badgeColors = badgeColors;
        this.textStyle = textStyle;
        this.shape = shape;
    }

    /**
     * Returns selectedColor unchanged. The integer given to V differs for each of the four
     * getters, and p(false) must follow before return.
     */
    public final long getSelectedColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        composerImpl.V(-895649456);
        long j = this.selectedColor;
        composerImpl.p(false);
        return j;
    }

    /**
     * Follows the same V, read, p(false) order as getSelectedColor. Because tintColor is final,
     * the composer calls cannot change the result.
     */
    public final long getTintColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        composerImpl.V(-1034306543);
        long j = this.tintColor;
        composerImpl.p(false);
        return j;
    }

    /**
     * Returns the contentColor set at construction, read between the V call with this getter's own
     * integer and p(false).
     */
    public final long getContentColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        composerImpl.V(2113471659);
        long j = this.contentColor;
        composerImpl.p(false);
        return j;
    }

    /**
     * Last of the four composer-wrapped getters; returns progressColor with the same paired V and
     * p(false) calls.
     */
    public final long getProgressColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        composerImpl.V(633308869);
        long j = this.progressColor;
        composerImpl.p(false);
        return j;
    }
}
