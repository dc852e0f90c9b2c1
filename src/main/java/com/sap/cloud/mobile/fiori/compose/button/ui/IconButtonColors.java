/*
 * Holds eight colors as longs and three sizes as floats, all final and set once, and exposes each
 * of the eleven values through its own getter that takes an i. Every getter casts the i to m_2,
 * calls V with an integer of its own, passes the value to c_2.V, calls p(false), and returns the
 * resulting U. Colors are first wrapped in a new w_2, while the three floats go to c_2.V as they
 * are.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.i;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.w_2;

public final class IconButtonColors {
    public final long checkedColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    public final long borderColor;
    public final long containerColor;
    public final long focusedColor;
    public final float borderWidth;
    public final float iconSize;
    public final long pressedColor;
    public final float cornerRadius;
    /**
     * Longs and floats are interleaved in an order that differs from the field order: five colors,
     * then iconSize, borderWidth and cornerRadius, then checkedColor, focusedColor and
     * pressedColor. Swapping two longs or two floats still compiles, so match arguments by
     * position carefully.
     */
    public IconButtonColors(
            long containerColor,
            long borderColor,
            long disabledContainerColor,
            long disabledContentColor,
            long contentColor,
            float iconSize,
            float borderWidth,
            float cornerRadius,
            long checkedColor,
            long focusedColor,
            long pressedColor
) {
        this.containerColor = containerColor;
        this.borderColor = borderColor;
        this.disabledContainerColor = disabledContainerColor;
        this.iconSize = iconSize;
        this.disabledContentColor = disabledContentColor;
        this.contentColor = contentColor;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.checkedColor = checkedColor;
        this.focusedColor = focusedColor;
        this.pressedColor = pressedColor;
    }


    public final U getContainerColor(i composer) {
        // The cast throws ClassCastException when the i is not an m_2.
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1653377409);
        // A new w_2 is built around the long on every call.
        U rememberUpdatedState = c_2.V(new w_2(containerColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getCornerRadius(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1559702516);
        // cornerRadius reaches c_2.V as a bare float with no w_2 or other wrapper, and
        // getBorderWidth and getIconSize do the same.
        U rememberUpdatedState = c_2.V(cornerRadius, composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getBorderWidth(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(475877523);
        U rememberUpdatedState = c_2.V(borderWidth, composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }
    /**
     * As with every color getter here, only the field and the integer differ from
     * getContainerColor.
     */
    public final U getDisabledContainerColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1883360390);
        U rememberUpdatedState = c_2.V(new w_2(disabledContainerColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getIconSize(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(323940855);
        U rememberUpdatedState = c_2.V(iconSize, composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getCheckedColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1718434764);
        U rememberUpdatedState = c_2.V(new w_2(checkedColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getContentColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1731458179);
        U rememberUpdatedState = c_2.V(new w_2(contentColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getDisabledContentColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1203466899);
        U rememberUpdatedState = c_2.V(new w_2(disabledContentColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getBorderColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1850510720);
        U rememberUpdatedState = c_2.V(new w_2(borderColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getFocusedColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1809845624);
        U rememberUpdatedState = c_2.V(new w_2(focusedColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    /**
     * Same shape, wrapping pressedColor under its own integer.
     */
    public final U getPressedColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1069814711);
        U rememberUpdatedState = c_2.V(new w_2(pressedColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }



}
