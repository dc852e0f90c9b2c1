/*
 * Holds seven float sizes and two flags, all final and set once in the constructor, and exposes
 * them to composition through getters that take an i. Each float getter casts the i to m_2, calls
 * V with an integer of its own, wraps the float in a new FloatUtils, passes it with the composer
 * to c_2.V, then calls p(false) and returns the resulting U. getEnabled takes the same path but
 * hands the boolean to c_2.V without a wrapper.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.i;
import androidx.compose.runtime.m_2;
import density.converter.FloatUtils;

public final class ButtonDimensions {
    public final float iconSpacing;
    public final float minWidth;
    public final float strokeWidth;
    public final float height;
    public final float maxWidth;
    public final float cornerRadius;
    public final float horizontalPadding;
    public final boolean enabled;              // enabled              : Boolean
    public final boolean visible;              // visible              : Boolean

    /**
     * Parameters follow field order: seven floats, then enabled and visible. Nothing is validated,
     * so negative sizes, or a minWidth above maxWidth, are stored unchanged.
     */
    public ButtonDimensions(
            float iconSpacing,
            float minWidth,
            float strokeWidth,
            float height,
            float maxWidth,
            float cornerRadius,
            float horizontalPadding,
            boolean enabled,
            boolean visible){
        this.iconSpacing           = iconSpacing;
        this.minWidth               =minWidth;
        this.strokeWidth           =strokeWidth;
        this.height                =height;
        this.maxWidth              =maxWidth;
        this.cornerRadius          =cornerRadius;
        this.horizontalPadding     =horizontalPadding;
        this.enabled               =enabled;
        this.visible               =visible;
    }

    public final U getIconSpacing(i composer) {
        // The cast throws ClassCastException for any i that is not an m_2.
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1861590827);
        // A fresh FloatUtils is built around the float on every call, instead of the bare float
        // being passed.
        U rememberUpdatedState = c_2.V(new FloatUtils(iconSpacing), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getMinWidth(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(2085821602);
        U rememberUpdatedState = c_2.V(new FloatUtils(minWidth), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getStrokeWidth(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1076827251);
        U rememberUpdatedState = c_2.V(new FloatUtils(strokeWidth), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getHeight(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1669868091);
        U rememberUpdatedState = c_2.V(new FloatUtils(height), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getEnabled(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1611841818);
        // enabled goes to c_2.V directly, with no FloatUtils around it, unlike every float getter
        // here.
        U rememberUpdatedState = c_2.V(enabled, composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    /**
     * Same path as getMinWidth, using maxWidth and its own integer.
     */
    public final U getMaxWidth(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-932050032);
        U rememberUpdatedState = c_2.V(new FloatUtils(maxWidth), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    /**
     * Same path again, wrapping horizontalPadding in a new FloatUtils.
     */
    public final U getHorizontalPadding(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1783737856);
        U rememberUpdatedState = c_2.V(new FloatUtils(horizontalPadding), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }
}
