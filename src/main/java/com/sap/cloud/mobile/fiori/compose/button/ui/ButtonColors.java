/*
 * Holds a fixed set of button color values as longs, plus a border width and two alpha values, and
 * hands each one back as state through the composer passed in. Values arrive through one of three
 * constructors. Two of them take every value, in different parameter orders. The mask constructor
 * swaps chosen arguments for defaults and then delegates to the constructor at 144. Each remember
 * method reads one field, wraps it in w_2 when it is a color, passes it to c_2.V with the
 * composer, and returns the result. That call sits between a V call with a method-specific key and
 * p(false).
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.compose.runtime.U;
import androidx.compose.ui.graphics.w_2;

public final class ButtonColors {
    /**
     * These fields are final and set only by the constructors. They stay as raw longs and are
     * wrapped in w_2 only when a remember method reads them.
     */
    public final long contentColor, borderColor, containerColor, disabledIconColor, disabledBorderColor, iconColor, disabledContainerColor, pressedContainerColor, focusedBorderColor;

    /**
     * When the mask constructor gets bits 0x80, 0x100 and 0x200, these default to 0.08, 0.12 and
     * 0.5.
     */
    public final float borderWidth, focusedAlpha, rippleAlpha;

    /**
     * Fields are assigned by name, so this constructor and the one at 144 store the same values.
     * Only the position of the three floats, iconColor and disabledContainerColor in the argument
     * list differs.
     */
    public ButtonColors(
            long contentColor, long borderColor, long containerColor, long disabledIconColor, long disabledBorderColor, float borderWidth, float focusedAlpha, float rippleAlpha, long iconColor, long disabledContainerColor, long pressedContainerColor, long focusedBorderColor)
    {
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.containerColor = containerColor;
        this.disabledIconColor = disabledIconColor;
        this.disabledBorderColor = disabledBorderColor;
        this.borderWidth = borderWidth;
        this.focusedAlpha = focusedAlpha;
        this.rippleAlpha = rippleAlpha;
        this.iconColor = iconColor;
        this.disabledContainerColor = disabledContainerColor;
        this.pressedContainerColor = pressedContainerColor;
        this.focusedBorderColor = focusedBorderColor;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ButtonColors(
            long contentColor, long borderColor, long containerColor, long disabledIconColor, long disabledBorderColor, long iconColor, long disabledContainerColor, float borderWidth, float focusedAlpha, float rippleAlpha, long pressedContainerColor, long focusedBorderColor, int mask)
    {
        // Bit 0x20 (iconColor) falls back to the disabled icon color, which is itself resolved
        // through bit 8. So mask 0x28 gives iconColor w_2.m, while mask 0x20 alone copies the
        // caller's disabledIconColor into iconColor. Another example: mask 0x181 replaces
        // contentColor with w_2.f, borderWidth with 0.08 and focusedAlpha with 0.12, and keeps
        // every other argument. borderColor and containerColor share one default, as do the last
        // three colors. No bit above 0x800 is tested.
        this(
                (mask & 1) != 0 ? w_2.f : contentColor,
                (mask & 2) != 0 ? w_2.b : borderColor,
                (mask & 4) != 0 ? w_2.b : containerColor,
                (mask & 8) != 0 ? w_2.m : disabledIconColor,
                (mask & 0x10) != 0 ? w_2.d : disabledBorderColor,
                (mask & 0x20) != 0 ? ((mask & 8) != 0 ? w_2.m : disabledIconColor) : iconColor,
                (mask & 0x40) != 0 ? w_2.n : disabledContainerColor,
                (mask & 0x80) != 0 ? 0.08F : borderWidth,
                (mask & 0x100) != 0 ? 0.12F : focusedAlpha,
                (mask & 0x200) != 0 ? 0.5F : rippleAlpha,
                (mask & 0x400) != 0 ? w_2.n : pressedContainerColor,
                (mask & 0x800) != 0 ? w_2.n : focusedBorderColor
        );
    }

    /**
     * Matches the argument list that the mask constructor builds: seven longs, three floats, two
     * longs. Every argument is stored without checks, so any value, NaN widths included, is kept
     * as given.
     */
    public ButtonColors(
            long contentColor, long borderColor, long containerColor, long disabledIconColor, long disabledBorderColor, long iconColor, long disabledContainerColor, float borderWidth, float focusedAlpha, float rippleAlpha, long pressedContainerColor, long focusedBorderColor)
    {
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.containerColor = containerColor;
        this.disabledIconColor = disabledIconColor;
        this.disabledBorderColor = disabledBorderColor;
        this.iconColor = iconColor;
        this.disabledContainerColor = disabledContainerColor;
        this.borderWidth = borderWidth;
        this.focusedAlpha = focusedAlpha;
        this.rippleAlpha = rippleAlpha;
        this.pressedContainerColor = pressedContainerColor;
        this.focusedBorderColor = focusedBorderColor;
    }

    /**
     * A composer that is not an m_2 fails the cast with ClassCastException. rippleAlpha goes to
     * c_2.V as a boxed float, not wrapped in w_2.
     */
    public U rememberRippleAlpha(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        // Each remember method passes V a key that no other method in this class uses. It then
        // calls p(false) after c_2.V and before returning, in that order.
        composa.V(-1740043556);
        U stat = androidx.compose.runtime.c_2.V(rippleAlpha, composa);
        composa.p(false);
        return stat;
    }

    /**
     * A new w_2 is built from containerColor on every call, and the result is whatever c_2.V
     * returns for it with this composer.
     */
    public U rememberContainerColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(-1618113130);
        U stat = androidx.compose.runtime.c_2.V(new w_2(containerColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * Same steps as rememberContainerColor, but for disabledContainerColor and with its own key.
     */
    public U rememberDisabledContainerColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(656245865);
        U stat = androidx.compose.runtime.c_2.V(new w_2(disabledContainerColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * Reads borderColor, which gets the same default as containerColor when the mask constructor
     * is used.
     */
    public U rememberBorderColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(116744501);
        U stat = androidx.compose.runtime.c_2.V(new w_2(borderColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * After the mask constructor with bit 0x20, iconColor holds the disabled icon color, so this
     * can return the same value as rememberDisabledIconColor.
     */
    public U rememberIconColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(-1706636284);
        U stat = androidx.compose.runtime.c_2.V(new w_2(iconColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * Reads disabledBorderColor, which the mask constructor sets on bit 0x10.
     */
    public U rememberDisabledBorderColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(-273136659);
        U stat = androidx.compose.runtime.c_2.V(new w_2(disabledBorderColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * Reads disabledIconColor, which bit 8 of the mask constructor defaults and which bit 0x20
     * also feeds into iconColor.
     */
    public U rememberDisabledIconColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(-1491121187);
        U stat = androidx.compose.runtime.c_2.V(new w_2(disabledIconColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * Reads contentColor, the only field defaulted from w_2.f.
     */
    public U rememberContentColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(2048829648);
        U stat = androidx.compose.runtime.c_2.V(new w_2(contentColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * Reads pressedContainerColor, which shares its mask default with disabledContainerColor and
     * focusedBorderColor.
     */
    public U rememberPressedContainerColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(-1973040184);
        U stat = androidx.compose.runtime.c_2.V(new w_2(pressedContainerColor), composa);
        composa.p(false);
        return stat;
    }

    /**
     * Reads focusedBorderColor, the field set by the highest bit the mask constructor tests,
     * 0x800.
     */
    public U rememberFocusedBorderColor(androidx.compose.runtime.i composable) {
        androidx.compose.runtime.m_2 composa = (androidx.compose.runtime.m_2) composable;
        composa.V(-1779241369);
        U stat = androidx.compose.runtime.c_2.V(new w_2(focusedBorderColor), composa);
        composa.p(false);
        return stat;
    }
}
