/*
 * Composes a signature-capture view from the given settings. It records in a bitmask which
 * arguments changed, fills in defaults for omitted ones, and keeps one factory object per
 * callback. It then passes that factory, the modifier and an update lambda holding every resolved
 * setting to f_2.a. Last, if t() returns a scope, it stores in scope.d a further lambda built from
 * all the arguments. The change checks run before defaults are resolved, and the factory is
 * remembered before f_2.a receives it.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.f_2;

import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2;
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState;
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell;

import java.text.DateFormat;

import vc.ActionListener;
import vc.Callback;

public abstract class FioriSignatureCaptureViewKt {
    public static final void FioriSignatureView(boolean isInline, Modifier modifier, String title, int strokeWidth, Bitmap bitmap,
            SignatureCaptureFormCell.BitmapMode bitmapMode, DateFormat dateFormat, long penColor, ActionListener listener,
            Callback callback, int horizontalMargin, boolean underlineEnabled, int underlineColor, int underlineHeight,
            float penVelocityFilterWeight, boolean xmarkEnabled, long xmarkColor, SignatureCaptureInlineState state,
            String contentDescription, String contentDescriptionSubmitted, Composer composer, int changed, int changed1,
            int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.X(816418694);
        int dirty;
        // Each argument owns a three-bit slot in changed, and an empty slot is filled from a
        // composer check. For example, isInline adds 4 or 2 in slot 0xe, and modifier adds 32 or
        // 16 in slot 0x70.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(isInline) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.f(title) ? 256 : 128;
        }
        // The strokeWidth slot (0x1c00) is forced to 0xc00 rather than checked, and the bitmap and
        // dateFormat slots are never filled.
        dirty |= 0xc00;
        if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.f(bitmapMode) ? 131072 : 65536;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.e(penColor) ? 8388608 : 4194304;
        }
        if ((0xe000000 & changed) == 0) {
            dirty |= composerImpl.h(listener) ? 67108864 : 33554432;
        }
        if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.h(callback) ? 536870912 : 268435456;
        }
        if ((changed1 & 0xe) == 0) {
            composerImpl.d(horizontalMargin);
        }
        if ((changed1 & 0x70) == 0) {
            composerImpl.g(underlineEnabled);
        }
        if ((changed1 & 0x380) == 0) {
            composerImpl.d(underlineColor);
        }
        if ((changed1 & 0x70000) == 0) {
            composerImpl.g(xmarkEnabled);
        }
        if ((changed1 & 0x380000) == 0) {
            composerImpl.e(xmarkColor);
        }
        // Bit 0x20000 of defaults marks state as omitted. When it is set, the passed state is not
        // checked, and it becomes ScrimPresent further down.
        int stateDefault = defaults & 0x20000;
        SignatureCaptureInlineState inlineState = state;
        if (stateDefault == 0 && (changed1 & 0x1c00000) == 0) {
            composerImpl.f(state);
        }
        composerImpl.R();
        String description;
        String submittedDescription;
        // When bit 0 of changed is set and z() is false, no default is applied: both descriptions
        // and inlineState stay exactly as passed.
        if ((changed & 1) != 0 && !composerImpl.z()) {
            composerImpl.P();
            description = contentDescription;
            submittedDescription = contentDescriptionSubmitted;
        } else {
            // Default values
            if (stateDefault != 0) {
                inlineState = SignatureCaptureInlineState.ScrimPresent;
            }
            // Bits 0x40000 and 0x80000 replace the matching description with what a7_2.c returns
            // for a fixed id.
            description = (defaults & 0x40000) != 0 ? a7_2.c(composerImpl, 2132018650) : contentDescription;
            submittedDescription = (defaults & 0x80000) != 0 ? a7_2.c(composerImpl, 2132018658) : contentDescriptionSubmitted;
            // On this path an omitted underlineHeight, strokeWidth or penVelocityFilterWeight
            // becomes 3, 1 or 0.9.
            underlineHeight = (defaults & 0x2000) != 0 ? 3 : underlineHeight;
            strokeWidth = (defaults & 0x8) != 0 ? 1 : strokeWidth;
            penVelocityFilterWeight = (defaults & 0x4000) != 0 ? 0.9F : penVelocityFilterWeight;
        }
        composerImpl.q();
        composerImpl.V(-1459910608);
        // True only when the callback slot equals 0x20000000, which happens when h(callback)
        // returned true or the caller passed that value in changed. A new factory is then built;
        // otherwise the stored object is reused, unless L() returned h_2.a.
        boolean callbackChanged = (dirty & 0x70000000) == 536870912;
        Object remembered = composerImpl.L();
        if (callbackChanged || remembered == h_2.a) {
            remembered = new FioriSignatureCaptureViewKt$FioriSignatureView$3$1(callback);
            composerImpl.f0(remembered);
        }
        ActionListener factory = (ActionListener) remembered;
        composerImpl.p(false);
        // Only the modifier's slot (dirty & 0x70) is passed on, and every other resolved value
        // travels inside the update lambda.
        f_2.a(factory, modifier,
                new FioriSignatureCaptureViewKt$FioriSignatureView$4(isInline, title, strokeWidth, bitmapMode, penColor,
                xmarkEnabled, xmarkColor, underlineEnabled, dateFormat, horizontalMargin, underlineColor,
                underlineHeight, penVelocityFilterWeight, listener, bitmap, inlineState, description,
                submittedDescription), composerImpl, dirty & 0x70, 0);
        i0_2 scope = composerImpl.t();
        if (scope != null) {
            // Receives the resolved inlineState and descriptions but the original changed,
            // changed1 and defaults masks. strokeWidth, underlineHeight and
            // penVelocityFilterWeight were reassigned in place, so they carry resolved values too.
            scope.d = new FioriSignatureCaptureViewKt$FioriSignatureView$5(isInline, modifier, title, strokeWidth,
                    bitmap, bitmapMode, dateFormat, penColor, listener, callback, horizontalMargin, underlineEnabled,
                    underlineColor, underlineHeight, penVelocityFilterWeight, xmarkEnabled, xmarkColor, inlineState,
                    description, submittedDescription, changed, changed1, defaults);
        }
    }
}
