/*
 * Builds two alert dialogs and three helpers that supply default colors, button configuration and
 * text styles from the theme. The dialogs differ in how body text arrives: one takes a caller
 * content slot, the other takes a description string. Each dialog first merges the caller's change
 * ints with comparisons of some parameters into dirty masks. It skips when masked bits match fixed
 * patterns; otherwise it resolves defaults, wraps title and button content in lambdas and calls
 * androidx.compose.material3.d_2.a. Both then hand the resolved values and original ints to the
 * scope from t(). The helpers run only on the default-filling path.
 */
package com.sap.cloud.mobile.fiori.compose.dialog;

import R.g_2;

import androidx.camera.camera2.internal.V_2;
import androidx.compose.material3.D_2;
import androidx.compose.material3.F1_2;
import androidx.compose.material3.G1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.n_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.k_2;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2;
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonColors;
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonPadding2;
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonKt;
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonKt2;
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;

/** Fiori alert dialog composables. */
public abstract class FioriAlertDialogKt {
    /** Alert dialog whose text content is given as a composable slot. */
    public static final void FioriAlertDialog(n_2 modifier, String title, a_2 content, String text, String dismissText, vc.a_2 onDismissRequest, vc.a_2 onConfirm, vc.a_2 onDismiss, AlertDialogColors colors, AlertDialogTextStyles typography, AlertDialogButtonsConfig buttonStyle, g_2 shape, long containerColor, long titleContentColor, long textContentColor, long confirmDismissButtonTextColor, float tonalElevation, k_2 properties, Composer composer, int changed, int changed1, int defaults) {
        // The cast means any Composer that is not a ComposerImpl fails here with
        // ClassCastException.
        ComposerImpl composer0 = (ComposerImpl) composer;
        composer0.X(-373661235);
        // Many bit groups are forced on in dirty without any comparison. So in this function, only
        // the three color groups in changed1 are computed from current values.
        int dirty = changed | 0x12db0006;
        int dirty1 = changed1 | 0xb2;
        // Each color has a three-bit group: containerColor 0x1c00, titleContentColor 0xe000,
        // textContentColor 0x70000. An empty group gets its higher value (2048, 16384, 131072)
        // only when that color's defaults bit is clear and composer0.e returns true. Otherwise it
        // gets the lower value.
        if ((changed1 & 0x1c00) == 0) {
            int flag;
            if ((defaults & 0x2000) == 0 && composer0.e(containerColor)) {
                flag = 2048;
            } else {
                flag = 1024;
            }
            dirty1 |= flag;
        }
        if ((0xe000 & changed1) == 0) {
            int flag;
            if ((defaults & 0x4000) == 0 && composer0.e(titleContentColor)) {
                flag = 16384;
            } else {
                flag = 8192;
            }
            dirty1 |= flag;
        }
        if ((0x70000 & changed1) == 0) {
            dirty1 |= (defaults & 0x8000) == 0 && composer0.e(textContentColor) ? 131072 : 65536;
        }
        int dirty2 = dirty1 | 0x6480000;
        n_2 modifier0;
        vc.a_2 onDismissRequest0;
        AlertDialogButtonsConfig buttonStyle0;
        g_2 shape0;
        k_2 properties0;
        AlertDialogColors colors0;
        AlertDialogTextStyles typography0;
        vc.a_2 onConfirm0;
        vc.a_2 onDismiss0;
        // Skip path: both masks must equal their fixed patterns and composer0.B() must return
        // true. No dialog call is made, and the incoming arguments, colors included, pass straight
        // to the scope below.
        if ((dirty & 0x5b6db6db) == 306783378 && (0xb6db6db & dirty2) == 38347922 && composer0.B()) {
            composer0.P();
            modifier0 = modifier;
            onDismissRequest0 = onDismissRequest;
            buttonStyle0 = buttonStyle;
            shape0 = shape;
            properties0 = properties;
            colors0 = colors;
            typography0 = typography;
            onConfirm0 = onConfirm;
            onDismiss0 = onDismiss;
        }
        else {
            composer0.R();
            int dirtyDefaults;
            // Bit 0 of changed with a false composer0.z() keeps the caller's arguments and skips
            // defaults. The same flag groups are still cleared as in the default branch, so the
            // flags passed on have the same shape.
            if ((changed & 1) != 0 && !composer0.z()) {
                composer0.P();
                // Clearing ~0x38e removes groups 0xe and 0x380. The wider ~0x1f8e used for a
                // defaulted containerColor also removes its 0x1c00 group.
                int flags = dirty2 & ~0x38e;
                if ((0x2000 & defaults) != 0) {
                    flags = dirty2 & ~0x1f8e;
                }
                if ((0x4000 & defaults) != 0) {
                    flags &= ~0xe000;
                }
                modifier0 = modifier;
                onDismissRequest0 = onDismissRequest;
                onConfirm0 = onConfirm;
                onDismiss0 = onDismiss;
                typography0 = typography;
                buttonStyle0 = buttonStyle;
                shape0 = shape;
                properties0 = properties;
                // Mask 0xfe07ffff clears bits 19 to 24 (0x1f80000). Example: with defaults =
                // 0x2000 only, flags is dirty2 without 0x1f8e. The containerColor group is gone,
                // while the title and text color groups survive.
                dirtyDefaults = ((defaults & 0x8000) != 0 ? flags & ~0x70000 : flags) & 0xfe07ffff;
                colors0 = colors;
            }
            else {
                // Fill in the default values of the parameters.
                modifier0 = n_2.a;
                onDismissRequest0 = FioriAlertDialogKt$FioriAlertDialog$1.INSTANCE;
                onConfirm0 = FioriAlertDialogKt$FioriAlertDialog$2.INSTANCE;
                onDismiss0 = FioriAlertDialogKt$FioriAlertDialog$3.INSTANCE;
                // Colors must be resolved before the color parameters below, because the title and
                // text color defaults read colors0.titleColor and colors0.textColor.
                colors0 = defaultColors(composer0);
                typography0 = defaultTextStyles(composer0);
                // Mask 7 sets bits 2 and 4, so defaultShape replaces both paddings and ignores its
                // two null arguments.
                buttonStyle0 = defaultShape(null, null, composer0, 7);
                shape0 = ((F1_2) composer0.k(G1_2.a)).c;
                int flags = dirty2 & ~0x38e;
                if ((0x2000 & defaults) != 0) {
                    // The theme background replaces containerColor only when bit 0x2000 of
                    // defaults is set.
                    containerColor = FioriTheme.getHorizonAttributes(composer0).backgroundColor;
                    flags = dirty2 & ~0x1f8e;
                }
                if ((0x4000 & defaults) != 0) {
                    composer0.V(946135140);
                    // The color is wrapped in w_2 for V_2.k, and the result's field a is read back
                    // as the long.
                    titleContentColor = ((w_2) V_2.k(new w_2(colors0.titleColor), composer0, false)).a;
                    flags &= ~0xe000;
                }
                if ((defaults & 0x8000) != 0) {
                    composer0.V(1591056320);
                    textContentColor = ((w_2) V_2.k(new w_2(colors0.textColor), composer0, false)).a;
                    flags &= ~0x70000;
                }
                // These three values and properties0 are set in this branch without checking any
                // defaults bit.
                confirmDismissButtonTextColor = D_2.d(V.g_2.f, composer0);
                tonalElevation = androidx.compose.material3.a_2.a;
                properties0 = new k_2(7, false);
                dirtyDefaults = flags & 0xfe07ffff;
            }
            composer0.q();
            // Arguments in order: the dismiss-request callback; a lambda over text, typography0,
            // colors0 and onConfirm0; the modifier; a lambda over dismissText and onDismiss0; null
            // where the other dialog passes icon0; a title lambda; then the caller's content slot.
            // Flag moves: dirtyDefaults << 15 & 0xe000000 shifts containerColor's group 0x1c00 up
            // to 0xe000000. dirtyDefaults >> 12 & 0x7e shifts the title and text color groups
            // 0x7e000 down to 0x7e.
            androidx.compose.material3.d_2.a(onDismissRequest0,
                    androidx.compose.runtime.internal.b_2.c(1143232645, composer0,
                    new FioriAlertDialogKt$FioriAlertDialog$4(text, typography0, colors0, onConfirm0)), modifier0,
                    androidx.compose.runtime.internal.b_2.c(-516065341, composer0,
                    new FioriAlertDialogKt$FioriAlertDialog$5(dismissText, typography0, colors0, onDismiss0)), null,
                    androidx.compose.runtime.internal.b_2.c(2119603969, composer0,
                    new FioriAlertDialogKt$FioriAlertDialog$6(title, buttonStyle0, typography0, titleContentColor)),
                    content, shape0, containerColor, confirmDismissButtonTextColor, titleContentColor, textContentColor,
                    tonalElevation, properties0, composer0, 0x1b6db6 | dirtyDefaults << 15 & 0xe000000,
                    dirtyDefaults >> 12 & 0x7e | 0xc00, 0);
        }
        // Reached on both the skip and the call path. A non-null scope receives FioriAlertDialog$7
        // holding the resolved values plus the original changed, changed1 and defaults ints, not
        // the computed masks.
        i0_2 scope = composer0.t();
        if (scope != null) {
            scope.d = new FioriAlertDialogKt$FioriAlertDialog$7(modifier0, title, content, text, dismissText,
                    onDismissRequest0, onConfirm0, onDismiss0, colors0, typography0, buttonStyle0, shape0,
                    containerColor, titleContentColor, textContentColor, confirmDismissButtonTextColor,
                    tonalElevation, properties0, changed, changed1, defaults);
        }
    }

    /** Alert dialog that takes its title, description and button texts as strings. */
    public static final void FioriAlertDialogWithSlots(Modifier modifier, String title, String description, String confirmText, String dismissText, vc.a_2 onConfirm, vc.a_2 onDismiss, vc.a_2 onDismissRequest, AlertDialogColors colors, AlertDialogTextStyles typography, AlertDialogButtonsConfig buttonStyle, a_2 icon, g_2 shape, long containerColor, long titleContentColor, long textContentColor, long confirmDismissButtonTextColor, float tonalElevation, k_2 properties, Composer composer, int changed, int changedSlots1, int changedSlots2) {
        ComposerImpl h0 = (ComposerImpl) composer;
        h0.X(-568037418);
        // changedSlots2 carries one defaults bit per parameter. 1 is modifier, 2 title, 0x10
        // dismissText, 0x20 onConfirm, 0x40 onDismiss, 0x80 onDismissRequest, 0x100 colors, 0x200
        // typography and 0x400 buttonStyle. 0x800 is icon, and 0x2000 to 0x8000 are the three
        // colors. Bits 4 and 8 are never read, so description and confirmText have no default.
        int modifierDefault = changedSlots2 & 1;
        int dirty;
        Modifier modifier0;
        // A defaulted modifier fills its group with 6 directly. A non-defaulted one with an empty
        // group gets 4 or 2 from h0.f(modifier).
        if (modifierDefault != 0) {
            modifier0 = modifier;
            dirty = changed | 6;
        }
        else if ((changed & 0xe) == 0) {
            modifier0 = modifier;
            dirty = changed | (h0.f(modifier) ? 4 : 2);
        }
        else {
            modifier0 = modifier;
            dirty = changed;
        }
        int titleDefault = changedSlots2 & 2;
        String title0;
        if (titleDefault != 0) {
            dirty |= 0x30;
            title0 = title;
        }
        else {
            title0 = title;
            if ((changed & 0x70) == 0) {
                dirty |= h0.f(title) ? 32 : 16;
            }
        }
        // Each string is compared with h0.f, its result picking the higher or lower value of that
        // string's group.
        if ((changed & 0x380) == 0) {
            dirty |= h0.f(description) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= h0.f(confirmText) ? 2048 : 1024;
        }
        int dismissTextDefault = changedSlots2 & 0x10;
        String dismissText0;
        if (dismissTextDefault != 0) {
            dirty |= 0x6000;
            dismissText0 = dismissText;
        }
        else {
            dismissText0 = dismissText;
            if ((changed & 0xe000) == 0) {
                dirty |= h0.f(dismissText) ? 16384 : 8192;
            }
        }
        int onConfirmDefault = changedSlots2 & 0x20;
        vc.a_2 onConfirm0;
        if (onConfirmDefault != 0) {
            dirty |= 0x30000;
            onConfirm0 = onConfirm;
        }
        else {
            onConfirm0 = onConfirm;
            if ((changed & 0x70000) == 0) {
                // Callbacks are compared with h0.h instead of h0.f.
                dirty |= h0.h(onConfirm) ? 131072 : 65536;
            }
        }
        int onDismissDefault = changedSlots2 & 0x40;
        vc.a_2 onDismiss0;
        if (onDismissDefault != 0) {
            dirty |= 0x180000;
            onDismiss0 = onDismiss;
        }
        else {
            onDismiss0 = onDismiss;
            if ((changed & 0x380000) == 0) {
                dirty |= h0.h(onDismiss) ? 1048576 : 524288;
            }
        }
        int onDismissRequestDefault = changedSlots2 & 0x80;
        vc.a_2 onDismissRequest0;
        if (onDismissRequestDefault != 0) {
            dirty |= 0xc00000;
            onDismissRequest0 = onDismissRequest;
        }
        else {
            onDismissRequest0 = onDismissRequest;
            if ((changed & 0x1c00000) == 0) {
                dirty |= h0.h(onDismissRequest) ? 8388608 : 4194304;
            }
        }
        if ((changed & 0xe000000) == 0) {
            // colors and typography are compared only when not defaulted; a defaulted one always
            // takes the lower value of its group.
            dirty |= (changedSlots2 & 0x100) == 0 && h0.f(colors) ? 67108864 : 33554432;
        }
        AlertDialogTextStyles typography0 = typography;
        if ((changed & 0x70000000) == 0) {
            dirty |= (changedSlots2 & 0x200) == 0 && h0.f(typography) ? 536870912 : 268435456;
        }
        int dirty1;
        // The second mask holds buttonStyle in 0xe and icon in 0x70. Groups 0x380, 0x380000,
        // 0x1c00000 and 0x6000000 receive fixed values with no comparison.
        if ((changedSlots1 & 0xe) == 0) {
            dirty1 = changedSlots1 | ((changedSlots2 & 0x400) == 0 && h0.f(buttonStyle) ? 4 : 2);
        }
        else {
            dirty1 = changedSlots1;
        }
        int iconDefault = changedSlots2 & 0x800;
        if (iconDefault != 0) {
            dirty1 |= 0x30;
        }
        else if ((changedSlots1 & 0x70) == 0) {
            dirty1 |= h0.h(icon) ? 32 : 16;
        }
        if ((changedSlots1 & 0x380) == 0) {
            dirty1 |= 0x80;
        }
        if ((changedSlots1 & 0x1c00) == 0) {
            dirty1 |= (changedSlots2 & 0x2000) == 0 && h0.e(containerColor) ? 2048 : 1024;
        }
        if ((changedSlots1 & 0xe000) == 0) {
            dirty1 |= (changedSlots2 & 0x4000) == 0 && h0.e(titleContentColor) ? 16384 : 8192;
        }
        if ((changedSlots1 & 0x70000) == 0) {
            dirty1 |= (changedSlots2 & 0x8000) == 0 && h0.e(textContentColor) ? 131072 : 65536;
        }
        if ((changedSlots1 & 0x380000) == 0) {
            dirty1 |= 0x80000;
        }
        if ((changedSlots1 & 0x1c00000) == 0) {
            dirty1 |= 0x400000;
        }
        dirty1 |= 0x6000000;
        AlertDialogColors colors0;
        k_2 properties0;
        AlertDialogButtonsConfig buttonStyle0;
        a_2 icon0;
        g_2 shape0;
        // Same skip test as the first dialog, applied to dirty and dirty1. On success, all
        // arguments are reused unchanged.
        if ((dirty & 0x5b6db6db) == 306783378 && (0xb6db6db & dirty1) == 38347922 && h0.B()) {
            h0.P();
            colors0 = colors;
            properties0 = properties;
            buttonStyle0 = buttonStyle;
            icon0 = icon;
            shape0 = shape;
        }
        else {
            h0.R();
            int dirtyDefaults;
            // Besides the color groups, this reuse path clears defaulted groups in two places. In
            // dirty it clears colors (0xe000000) and typography (0x70000000); in dirty1 it clears
            // buttonStyle (0xe).
            if ((changed & 1) != 0 && !h0.z()) {
                h0.P();
                if ((0x100 & changedSlots2) != 0) {
                    dirty &= 0xf1ffffff;
                }
                if ((changedSlots2 & 0x200) != 0) {
                    dirty &= 0x8fffffff;
                }
                if ((0x400 & changedSlots2) != 0) {
                    dirty1 &= ~0xe;
                }
                int flags = dirty1 & ~0x380;
                if ((0x2000 & changedSlots2) != 0) {
                    flags = dirty1 & ~0x1f80;
                }
                if ((0x4000 & changedSlots2) != 0) {
                    flags &= ~0xe000;
                }
                icon0 = icon;
                shape0 = shape;
                properties0 = properties;
                dirtyDefaults = ((changedSlots2 & 0x8000) != 0 ? flags & ~0x70000 : flags) & 0xfe07ffff;
                colors0 = colors;
                buttonStyle0 = buttonStyle;
            }
            else {
                // Fill in the default values of the parameters.
                if (modifierDefault != 0) {
                    modifier0 = n_2.a;
                }
                if (titleDefault != 0) {
                    title0 = null;
                }
                if (dismissTextDefault != 0) {
                    dismissText0 = null;
                }
                if (onConfirmDefault != 0) {
                    onConfirm0 = FioriAlertDialogKt$FioriAlertDialog$8.INSTANCE;
                }
                if (onDismissDefault != 0) {
                    onDismiss0 = FioriAlertDialogKt$FioriAlertDialog$9.INSTANCE;
                }
                if (onDismissRequestDefault != 0) {
                    onDismissRequest0 = FioriAlertDialogKt$FioriAlertDialog$10.INSTANCE;
                }
                if ((0x100 & changedSlots2) != 0) {
                    // colors0 must be settled here because the title and text color defaults
                    // further down read from it.
                    colors0 = defaultColors(h0);
                    dirty &= 0xf1ffffff;
                }
                else {
                    colors0 = colors;
                }
                if ((changedSlots2 & 0x200) != 0) {
                    typography0 = defaultTextStyles(h0);
                    dirty &= 0x8fffffff;
                }
                if ((0x400 & changedSlots2) != 0) {
                    // Mask 7 makes defaultShape build both paddings itself.
                    buttonStyle0 = defaultShape(null, null, h0, 7);
                    dirty1 &= ~0xe;
                }
                else {
                    buttonStyle0 = buttonStyle;
                }
                // A defaulted icon becomes null, the same value the first dialog always passes in
                // that slot.
                icon0 = iconDefault != 0 ? null : icon;
                shape0 = ((F1_2) h0.k(G1_2.a)).c;
                int flags = dirty1 & ~0x380;
                if ((0x2000 & changedSlots2) != 0) {
                    containerColor = FioriTheme.getHorizonAttributes(h0).backgroundColor;
                    flags = dirty1 & ~0x1f80;
                }
                if ((0x4000 & changedSlots2) != 0) {
                    h0.V(946135140);
                    titleContentColor = ((w_2) V_2.k(new w_2(colors0.titleColor), h0, false)).a;
                    flags &= ~0xe000;
                }
                if ((changedSlots2 & 0x8000) != 0) {
                    h0.V(1591056320);
                    textContentColor = ((w_2) V_2.k(new w_2(colors0.textColor), h0, false)).a;
                    flags &= ~0x70000;
                }
                confirmDismissButtonTextColor = D_2.d(V.g_2.f, h0);
                tonalElevation = androidx.compose.material3.a_2.a;
                properties0 = new k_2(7, false);
                dirtyDefaults = flags & 0xfe07ffff;
            }
            h0.q();
            // Here the icon slot receives icon0, and description goes through its own lambda with
            // typography0 and textContentColor. In the first flag int, dirty >> 21 & 0xe moves
            // onDismissRequest's group 0x1c00000 to 0xe. dirty << 6 & 0x380 moves modifier's group
            // 0xe to 0x380. dirtyDefaults << 9 & 0xe000 moves icon's group 0x70 to 0xe000. In the
            // second int, dirtyDefaults >> 15 & 0x1c00 moves group 0xe000000 down.
            androidx.compose.material3.d_2.a(onDismissRequest0,
                    androidx.compose.runtime.internal.b_2.c(1589949470, h0,
                    new FioriAlertDialogKt$FioriAlertDialog$11(confirmText, typography0, colors0, buttonStyle0, onConfirm0)), modifier0,
                    androidx.compose.runtime.internal.b_2.c(1794903456, h0,
                    new FioriAlertDialogKt$FioriAlertDialog$12(dismissText0, typography0, colors0, buttonStyle0, onDismiss0)), icon0,
                    androidx.compose.runtime.internal.b_2.c(1999857442, h0,
                    new FioriAlertDialogKt$FioriAlertDialog$13(title0, buttonStyle0, typography0, titleContentColor)),
                    androidx.compose.runtime.internal.b_2.c(2102334435, h0,
                    new FioriAlertDialogKt$FioriAlertDialog$14(description, typography0, textContentColor)), shape0,
                    containerColor, confirmDismissButtonTextColor, titleContentColor, textContentColor, tonalElevation,
                    properties0, h0,
                    0xe000 & dirtyDefaults << 9 | (dirty >> 21 & 0xe | 0x1b0c30 | dirty << 6 & 0x380) | dirtyDefaults << 15 & 0xe000000,
                    dirtyDefaults >> 12 & 0x7e | dirtyDefaults >> 15 & 0x1c00, 0);
        }
        // The scope gets changed, changedSlots1 and changedSlots2 exactly as received, alongside
        // the resolved values such as a null default title.
        i0_2 scope = h0.t();
        if (scope != null) {
            scope.d = new FioriAlertDialogKt$FioriAlertDialog$15(modifier0, title0, description, confirmText,
                    dismissText0, onConfirm0, onDismiss0, onDismissRequest0, colors0, typography0, buttonStyle0, icon0,
                    shape0, containerColor, titleContentColor, textContentColor, confirmDismissButtonTextColor,
                    tonalElevation, properties0, changed, changedSlots1, changedSlots2);
        }
    }

    /** Default colors of the alert dialog. */
    public static AlertDialogColors defaultColors(Composer composer) {
        ComposerImpl composer0 = (ComposerImpl) composer;
        // The V call with this key is paired with the p(false) just before the return.
        composer0.V(251725276);
        // Title and text both take primaryTextColor, so the default title and body colors are the
        // same.
        long titleColor = FioriTheme.getHorizonAttributes(composer0).primaryTextColor;
        long textColor = FioriTheme.getHorizonAttributes(composer0).primaryTextColor;
        // The dismiss and confirm button colors come from two separate calls with identical zero
        // arguments and mask 0xFFF.
        ButtonColors dismissButtonColors = FioriButtonKt2.defaultTextButtonColors(0L, 0L, 0L, 0L, 0L, 0f, 0f, 0f, 0L, 0L, composer0, 0xFFF);
        ButtonColors confirmButtonColors = FioriButtonKt2.defaultTextButtonColors(0L, 0L, 0L, 0L, 0L, 0f, 0f, 0f, 0L, 0L, composer0, 0xFFF);
        // Constructor order is title, text, confirm, dismiss, so the object built second goes
        // third.
        AlertDialogColors alertDialogColors0 = new AlertDialogColors(titleColor, textColor, confirmButtonColors, dismissButtonColors);
        composer0.p(false);
        return alertDialogColors0;
    }

    /** Default button configuration of the alert dialog. */
    public static AlertDialogButtonsConfig defaultShape(ButtonPadding2 confirmButtonStyles, ButtonPadding2 dismissButtonStyles, Composer composer, int i) {
        ComposerImpl composer0 = (ComposerImpl) composer;
        // The V call with this key is paired with the p(false) before the return.
        composer0.V(-549623990);
        float f = 24;
        // Bit 2 of i swaps in a zero-argument textPadding for the confirm side, and bit 4 does the
        // same for the dismiss side. Example: i = 2 replaces only the confirm padding and keeps
        // dismissButtonStyles as passed, even if null.
        ButtonPadding2 buttonPadding2 = (i & 2) == 0 ? confirmButtonStyles : FioriButtonKt2.textPadding(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, composer0, 0x3FF);
        ButtonPadding2 buttonPadding3 = (i & 4) == 0 ? dismissButtonStyles : FioriButtonKt2.textPadding(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, composer0, 0x3FF);
        // The value 24 is passed as the first constructor argument, ahead of the two paddings.
        AlertDialogButtonsConfig alertDialogButtonsConfig0 = new AlertDialogButtonsConfig(f, buttonPadding2, buttonPadding3);
        composer0.p(false);
        return alertDialogButtonsConfig0;
    }

    /** Default text styles of the alert dialog. */
    public static AlertDialogTextStyles defaultTextStyles(Composer composer) {
        ComposerImpl composer0 = (ComposerImpl) composer;
        composer0.V(-1630344214);
        TextStyle titleStyle = FioriTheme.getHorizonAttributes(composer0).headlineTextStyle;
        // The body style is derived from bodyTextStyle, with J2_2.d(24) as its only non-default
        // argument to TextStyle.b. The title style is used as the theme gives it.
        TextStyle textStyle = TextStyle.b(FioriTheme.getHorizonAttributes(composer0).bodyTextStyle, 0L, 0L, null, null, null, 0L, null, 0, J2_2.d(24), null, null, 16646143);
        // The dismiss and confirm pairs are built in two identical blocks under the same key. Each
        // block has its own V and p(false) and calls labelTextStyle and tooltipTextStyle
        // separately.
        composer0.V(-1420739137);
        TextStyle dismissLabelStyle = FioriButtonKt.labelTextStyle(composer0);
        TextStyle dismissTooltipStyle = FioriButtonKt.tooltipTextStyle(composer0);
        V2.e_2 dismissButtonTextStyles = new V2.e_2(dismissLabelStyle, dismissTooltipStyle);
        composer0.p(false);
        composer0.V(-1420739137);
        TextStyle confirmLabelStyle = FioriButtonKt.labelTextStyle(composer0);
        TextStyle confirmTooltipStyle = FioriButtonKt.tooltipTextStyle(composer0);
        V2.e_2 confirmButtonTextStyles = new V2.e_2(confirmLabelStyle, confirmTooltipStyle);
        composer0.p(false);
        // The constructor takes the confirm pair before the dismiss pair, although the dismiss
        // pair was built first.
        AlertDialogTextStyles alertDialogTextStyles0 = new AlertDialogTextStyles(titleStyle, textStyle, confirmButtonTextStyles, dismissButtonTextStyles);
        // This p(false) matches the opening V(-1630344214), after both inner blocks have closed.
        composer0.p(false);
        return alertDialogTextStyles0;
    }
}
