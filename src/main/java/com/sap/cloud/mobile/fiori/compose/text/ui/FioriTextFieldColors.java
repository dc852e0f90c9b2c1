/*
 * Holds 57 colors as long values and maps text field state flags to one color for each part of the
 * field: container, content, leading and trailing icons, label, border, cursor and placeholder.
 * Each color method first calls V on the composer with its own int key, then picks one field by
 * testing the flags in a fixed priority, and returns what V_2.g gives for that color. equals and
 * hashCode both read the same 52 of the 57 colors.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

import androidx.camera.camera2.internal.V_2;
import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;

import hashing.HashCombiner;

/**
 * Colors used by text fields based on state.
 */
public final class FioriTextFieldColors {
    /**
     * The color methods read 42 to 44 for the container, 14 to 18 for content, 34 to 36 for the
     * leading icon, 37 to 41 for the trailing icon, 29 to 33 for the label, 55 and 56 for the
     * border, 53 and 54 for the cursor, and 45 to 48 for the placeholder.
     */
    public final long color01, color02, color03, color04, color05, color06, color07, color08, color09,
    color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20,
            color21, color22, color23, color24, color25, color26, color27, color28, color29, color30,
            color31, color32, color33, color34, color35, color36, color37, color38, color39, color40,
            color41, color42, color43, color44, color45, color46, color47, color48, color49, color50,
            color51, color52, color53, color54, color55, color56, color57;

    /** Creates a new instance of this type with the specified colors. */
    public FioriTextFieldColors(
            long color01, long color02, long color03, long color04, long color05, long color06,
            long color07, long color08, long color09, long color10, long color11, long color12,
            long color13, long color14, long color15, long color16, long color17, long color18,
            long color19, long color20, long color21, long color22, long color23, long color24,
            long color25, long color26, long color27, long color28, long color29, long color30,
            long color31, long color32, long color33, long color34, long color35, long color36,
            long color37, long color38, long color39, long color40, long color41, long color42,
            long color43, long color44, long color45, long color46, long color47, long color48,
            long color49, long color50, long color51, long color52, long color53, long color54,
            long color55, long color56, long color57
    ) {
        // Each argument goes to the field with the same number, unchecked; since all 57 parameters
        // are long, swapping two arguments still compiles and only shows up as a wrong color on
        // screen.
        this.color01 = color01;
        this.color02 = color02;
        this.color03 = color03;
        this.color04 = color04;
        this.color05 = color05;
        this.color06 = color06;
        this.color07 = color07;
        this.color08 = color08;
        this.color09 = color09;
        this.color10 = color10;
        this.color11 = color11;
        this.color12 = color12;
        this.color13 = color13;
        this.color14 = color14;
        this.color15 = color15;
        this.color16 = color16;
        this.color17 = color17;
        this.color18 = color18;
        this.color19 = color19;
        this.color20 = color20;
        this.color21 = color21;
        this.color22 = color22;
        this.color23 = color23;
        this.color24 = color24;
        this.color25 = color25;
        this.color26 = color26;
        this.color27 = color27;
        this.color28 = color28;
        this.color29 = color29;
        this.color30 = color30;
        this.color31 = color31;
        this.color32 = color32;
        this.color33 = color33;
        this.color34 = color34;
        this.color35 = color35;
        this.color36 = color36;
        this.color37 = color37;
        this.color38 = color38;
        this.color39 = color39;
        this.color40 = color40;
        this.color41 = color41;
        this.color42 = color42;
        this.color43 = color43;
        this.color44 = color44;
        this.color45 = color45;
        this.color46 = color46;
        this.color47 = color47;
        this.color48 = color48;
        this.color49 = color49;
        this.color50 = color50;
        this.color51 = color51;
        this.color52 = color52;
        this.color53 = color53;
        this.color54 = color54;
        this.color55 = color55;
        this.color56 = color56;
        this.color57 = color57;
    }

    /**
     * Container color of the text field in different states.
     */
    public final U containerColor(ComposerImpl composer, boolean focused, boolean error) {
        // Focus is tested before error, so focused with error still gives color43; error alone
        // gives color44, and neither gives color42.
        composer.V(652283439);
        final long focus_state_color;
        if (focused) {
            focus_state_color = color43;
        } else if (error) {
            focus_state_color = color44;
        } else {
            focus_state_color = color42;
        }
        // The chosen color, the composer and false go to V_2.g, and its result is returned; every
        // color method ends this way.
        return V_2.g(focus_state_color, composer, false);
    }

    /** Colors of the content (input text and label color) in different states. */
    public final U contentColor(boolean enabled, boolean focused, boolean error, boolean hovered, Composer composer) {
        // The cast requires the passed Composer to be a ComposerImpl; any other implementation
        // throws ClassCastException here.
        ComposerImpl composer1 = (ComposerImpl) composer;
        composer1.V(-1380072295);
        final long focus_state_color;
        // Priority is error, then disabled, then hovered, then focused: error overrides everything
        // with color17, enabled false with hovered true gives color18, and with no flag set the
        // result is color14.
        if (error) {
            focus_state_color = color17;
        } else if (!enabled) {
            focus_state_color = color18;
        } else if (hovered) {
            focus_state_color = color16;
        } else if (focused) {
            focus_state_color = color15;
        } else {
            focus_state_color = color14;
        }
        return V_2.g(focus_state_color, composer1, false);
    }

    /**
     * Colors of the leading icon in different states.
     */
    public final U leadingIconColor(ComposerImpl composer, boolean enabled, boolean focused) {
        composer.V(281539174);
        final long focus_state_color;
        // Focus wins over disabled here, so focused with enabled false gives color35 rather than
        // color36; this method takes no error or hover flag.
        if (focused) {
            focus_state_color = color35;
        } else if (!enabled) {
            focus_state_color = color36;
        } else {
            focus_state_color = color34;
        }
        return V_2.g(focus_state_color, composer, false);
    }

    /** Colors of the trailing icon in different states.
     */
    public final U trailingIconColor(boolean enabled, boolean focused, boolean error, boolean hovered, ComposerImpl composer) {
        composer.V(1587611616);
        final long focus_state_color;
        // Same order as contentColor: error gives color40, disabled color41, hovered color39,
        // focused color38, otherwise color37, so hovered and focused together give color39.
        if (error) {
            focus_state_color = color40;
        } else if (!enabled) {
            focus_state_color = color41;
        } else if (hovered) {
            focus_state_color = color39;
        } else if (focused) {
            focus_state_color = color38;
        } else {
            focus_state_color = color37;
        }
        return V_2.g(focus_state_color, composer, false);
    }

    /** Colors of the label in different states.
     */
    public final U labelColor(boolean enabled, boolean focused, boolean error, boolean hovered, ComposerImpl composer) {
        composer.V(-1925907556);
        final long focus_state_color;
        // Error gives color32, disabled color33, hovered color31, focused color30, otherwise
        // color29; an enabled field that is both focused and hovered gets color31.
        if (error) {
            focus_state_color = color32;
        } else if (!enabled) {
            focus_state_color = color33;
        } else if (hovered) {
            focus_state_color = color31;
        } else if (focused) {
            focus_state_color = color30;
        } else {
            focus_state_color = color29;
        }
        return V_2.g(focus_state_color, composer, false);
    }

    /**
     * Colors of the input text field in different states.
     */
    public final U borderColor(boolean enabled, Composer composer) {
        // Same ComposerImpl cast requirement as contentColor.
        ComposerImpl composer1 = (ComposerImpl) composer;
        composer1.V(-166637000);
        // Only the enabled flag matters: true gives color56, false gives color55.
        return V_2.g(enabled ? color56 : color55, composer1, false);
    }

    /** Colors of the text field's cursor */
    public final U cursorColor(boolean error, Composer composer) {
        ComposerImpl composer1 = (ComposerImpl) composer;
        composer1.V(1363611262);
        // Only the error flag matters: true gives color54, false gives color53.
        return V_2.g(error ? color54 : color53, composer1, false);
    }

    /**
     * Colors of the placeholder and indicator text in different states.
     */
    public final U placeholderColor(boolean enabled, boolean focused, boolean error, Composer composer) {
        // Same ComposerImpl cast requirement as contentColor.
        ComposerImpl composer1 = (ComposerImpl) composer;
        composer1.V(-29679284);
        final long focus_state_color;
        // The order differs from the other methods: focus first, then disabled, then error, so
        // focused with error gives color46 and disabled with error gives color48; color45 is used
        // only when no flag applies.
        if (focused) {
            focus_state_color = color46;
        } else if (!enabled) {
            focus_state_color = color48;
        } else if (error) {
            focus_state_color = color47;
        } else {
            focus_state_color = color45;
        }
        return V_2.g(focus_state_color, composer1, false);
    }

    /**
     * Equal only to another FioriTextFieldColors whose colors pass w_2.d for each of the 52 colors
     * checked, returning false at the first that fails; color10 to color13 and color57 are not
     * compared, the same set that hashCode leaves out.
     */
    @Override
    public final boolean equals(Object other) {
        // A same-reference check returns true before any color is read.
        if (this == other) return true;
        // The exact getClass comparison rejects null and objects of any other class.
        if (other == null || FioriTextFieldColors.class != other.getClass()) return false;
        FioriTextFieldColors otherColors = (FioriTextFieldColors) other;
        // Colors are checked in a fixed order that is not numeric, so an added color needs its own
        // line here and in hashCode.
        if (!w_2.d(color01, otherColors.color01)) return false;
        if (!w_2.d(color02, otherColors.color02)) return false;
        if (!w_2.d(color03, otherColors.color03)) return false;
        if (!w_2.d(color04, otherColors.color04)) return false;
        if (!w_2.d(color05, otherColors.color05)) return false;
        if (!w_2.d(color06, otherColors.color06)) return false;
        if (!w_2.d(color07, otherColors.color07)) return false;
        if (!w_2.d(color49, otherColors.color49)) return false;
        if (!w_2.d(color50, otherColors.color50)) return false;
        if (!w_2.d(color52, otherColors.color52)) return false;
        if (!w_2.d(color51, otherColors.color51)) return false;
        if (!w_2.d(color36, otherColors.color36)) return false;
        if (!w_2.d(color42, otherColors.color42)) return false;
        if (!w_2.d(color43, otherColors.color43)) return false;
        if (!w_2.d(color44, otherColors.color44)) return false;
        if (!w_2.d(color37, otherColors.color37)) return false;
        if (!w_2.d(color38, otherColors.color38)) return false;
        if (!w_2.d(color39, otherColors.color39)) return false;
        if (!w_2.d(color40, otherColors.color40)) return false;
        if (!w_2.d(color41, otherColors.color41)) return false;
        if (!w_2.d(color45, otherColors.color45)) return false;
        if (!w_2.d(color46, otherColors.color46)) return false;
        if (!w_2.d(color48, otherColors.color48)) return false;
        if (!w_2.d(color47, otherColors.color47)) return false;
        if (!w_2.d(color14, otherColors.color14)) return false;
        if (!w_2.d(color15, otherColors.color15)) return false;
        if (!w_2.d(color16, otherColors.color16)) return false;
        if (!w_2.d(color18, otherColors.color18)) return false;
        if (!w_2.d(color17, otherColors.color17)) return false;
        if (!w_2.d(color29, otherColors.color29)) return false;
        if (!w_2.d(color30, otherColors.color30)) return false;
        if (!w_2.d(color31, otherColors.color31)) return false;
        if (!w_2.d(color33, otherColors.color33)) return false;
        if (!w_2.d(color32, otherColors.color32)) return false;
        if (!w_2.d(color19, otherColors.color19)) return false;
        if (!w_2.d(color20, otherColors.color20)) return false;
        if (!w_2.d(color22, otherColors.color22)) return false;
        if (!w_2.d(color23, otherColors.color23)) return false;
        if (!w_2.d(color21, otherColors.color21)) return false;
        if (!w_2.d(color08, otherColors.color08)) return false;
        if (!w_2.d(color09, otherColors.color09)) return false;
        if (!w_2.d(color34, otherColors.color34)) return false;
        if (!w_2.d(color35, otherColors.color35)) return false;
        if (!w_2.d(color24, otherColors.color24)) return false;
        if (!w_2.d(color25, otherColors.color25)) return false;
        if (!w_2.d(color27, otherColors.color27)) return false;
        if (!w_2.d(color28, otherColors.color28)) return false;
        if (!w_2.d(color26, otherColors.color26)) return false;
        if (!w_2.d(color53, otherColors.color53)) return false;
        if (!w_2.d(color54, otherColors.color54)) return false;
        if (!w_2.d(color55, otherColors.color55)) return false;
        return w_2.d(color56, otherColors.color56);
    }

    /**
     * Reads the same 52 colors that equals compares, in a similar but not identical order, and
     * folds them into one int.
     */
    @Override
    public final int hashCode() {
        // unused read of a color class constant
        int colorConstant = w_2.o;
        // Starts from Long.hashCode of color01 times 31; Long.hashCode xors the upper and lower 32
        // bits, so color01 of 1L gives 1 and the start value 31.
        int result = Long.hashCode(color01) * 31;
        // Each later color goes through HashCombiner.combine with the running result and 31.
        result = HashCombiner.combine(result, 31, color02);
        result = HashCombiner.combine(result, 31, color03);
        result = HashCombiner.combine(result, 31, color04);
        result = HashCombiner.combine(result, 31, color05);
        result = HashCombiner.combine(result, 31, color06);
        result = HashCombiner.combine(result, 31, color07);
        result = HashCombiner.combine(result, 31, color08);
        result = HashCombiner.combine(result, 31, color09);
        result = HashCombiner.combine(result, 31, color34);
        result = HashCombiner.combine(result, 31, color35);
        result = HashCombiner.combine(result, 31, color36);
        result = HashCombiner.combine(result, 31, color42);
        result = HashCombiner.combine(result, 31, color43);
        result = HashCombiner.combine(result, 31, color44);
        result = HashCombiner.combine(result, 31, color37);
        result = HashCombiner.combine(result, 31, color38);
        result = HashCombiner.combine(result, 31, color39);
        result = HashCombiner.combine(result, 31, color40);
        result = HashCombiner.combine(result, 31, color41);
        result = HashCombiner.combine(result, 31, color45);
        result = HashCombiner.combine(result, 31, color46);
        result = HashCombiner.combine(result, 31, color48);
        result = HashCombiner.combine(result, 31, color47);
        // color49 is added inline instead: its Long.hashCode is added to the running result and
        // the sum multiplied by 31.
        result = (Long.hashCode(color49) + result) * 31;
        result = HashCombiner.combine(result, 31, color50);
        result = HashCombiner.combine(result, 31, color52);
        result = HashCombiner.combine(result, 31, color51);
        result = HashCombiner.combine(result, 31, color14);
        result = HashCombiner.combine(result, 31, color15);
        result = HashCombiner.combine(result, 31, color16);
        result = HashCombiner.combine(result, 31, color18);
        result = HashCombiner.combine(result, 31, color17);
        result = HashCombiner.combine(result, 31, color29);
        result = HashCombiner.combine(result, 31, color30);
        result = HashCombiner.combine(result, 31, color31);
        result = HashCombiner.combine(result, 31, color33);
        result = HashCombiner.combine(result, 31, color32);
        result = HashCombiner.combine(result, 31, color19);
        result = HashCombiner.combine(result, 31, color20);
        result = HashCombiner.combine(result, 31, color21);
        result = HashCombiner.combine(result, 31, color23);
        result = HashCombiner.combine(result, 31, color22);
        result = HashCombiner.combine(result, 31, color24);
        result = HashCombiner.combine(result, 31, color25);
        result = HashCombiner.combine(result, 31, color26);
        result = HashCombiner.combine(result, 31, color28);
        result = HashCombiner.combine(result, 31, color27);
        result = HashCombiner.combine(result, 31, color53);
        result = HashCombiner.combine(result, 31, color54);
        // color55 uses the same inline add then multiply by 31 as color49.
        result = (Long.hashCode(color55) + result) * 31;
        // color56 is added without a further multiply, ending the chain: a running result of 31
        // and a Long.hashCode of 2 give 33.
        return Long.hashCode(color56) + result;
    }
}
