/*
 * Holds the thirteen colors of a signature-capture control as packed long values. It offers two
 * composer-taking accessors, for scrim and icon, which wrap one field in a new Color and pass it
 * with the composer to c_2.V. It also gives the class value equality, with equals and hashCode
 * both reading every field. Instances cannot change once constructed, because all fields are
 * final.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture;

import app.player.base.StringFormatter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.U;
import androidx.compose.ui.graphics.Color;

public final class SignatureCaptureColors {
    /**
     * Fields are declared alphabetically, but the constructor takes them in a different order, so
     * a call must follow the parameter list, not this list.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledColor;
    public final long errorColor;
    public final long focusColor;
    public final long hintColor;
    public final long iconColor;
    public final long labelColor;
    public final long penColor;
    public final long pressedColor;
    public final long scrimColor;
    public final long strokeColor;
    public final long textColor;

    /**
     * The order is background, stroke, pen, text, scrim, icon, disabled, error, hint, label,
     * focus, pressed, content. Every argument is a long, so swapping two still compiles and only
     * shows up as wrong colors.
     */
    public SignatureCaptureColors(long backgroundColor, long strokeColor, long penColor, long textColor, long scrimColor, long iconColor, long disabledColor, long errorColor, long hintColor, long labelColor, long focusColor, long pressedColor, long contentColor) {
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.penColor = penColor;
        this.textColor = textColor;
        this.scrimColor = scrimColor;
        this.iconColor = iconColor;
        this.disabledColor = disabledColor;
        this.errorColor = errorColor;
        this.hintColor = hintColor;
        this.labelColor = labelColor;
        this.focusColor = focusColor;
        this.pressedColor = pressedColor;
        this.contentColor = contentColor;
    }

    /**
     * Calls V with this method's own int key, hands a new Color around scrimColor to c_2.V, then
     * calls p(false) and returns what c_2.V gave. It differs from rememberIconColor only in the
     * key and the field read.
     */
    public final U rememberScrimColor(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-1352271197);
        U state = androidx.compose.runtime.c_2.V(new Color(this.scrimColor), composerImpl);
        composerImpl.p(false);
        return state;
    }

    /**
     * Same shape as rememberScrimColor, but with its own key and iconColor as the field.
     */
    public final U rememberIconColor(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(1813534521);
        U state = androidx.compose.runtime.c_2.V(new Color(this.iconColor), composerImpl);
        composerImpl.p(false);
        return state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class rather than using instanceof. The class is final, so no
        // subclass instance can arrive here.
        if (other == null || SignatureCaptureColors.class != other.getClass()) {
            return false;
        }
        SignatureCaptureColors signatureCaptureColors = (SignatureCaptureColors) other;
        // Short-circuits: the first of the thirteen field pairs for which Color.d returns false
        // ends the check with false, and only when all thirteen pass is true returned.
        if (!Color.d(this.backgroundColor, signatureCaptureColors.backgroundColor) || !Color.d(this.strokeColor, signatureCaptureColors.strokeColor) || !Color.d(this.penColor, signatureCaptureColors.penColor) || !Color.d(this.textColor, signatureCaptureColors.textColor) || !Color.d(this.scrimColor, signatureCaptureColors.scrimColor) || !Color.d(this.iconColor, signatureCaptureColors.iconColor) || !Color.d(this.disabledColor, signatureCaptureColors.disabledColor) || !Color.d(this.errorColor, signatureCaptureColors.errorColor) || !Color.d(this.hintColor, signatureCaptureColors.hintColor) || !Color.d(this.labelColor, signatureCaptureColors.labelColor) || !Color.d(this.focusColor, signatureCaptureColors.focusColor) || !Color.d(this.pressedColor, signatureCaptureColors.pressedColor) || !Color.d(this.contentColor, signatureCaptureColors.contentColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorField = Color.o;
        // Starts from backgroundColor's Long.hashCode times 31. It threads the running value
        // through StringFormatter.combineHash once per middle field, then adds contentColor's
        // Long.hashCode last without scaling it.
        int result = Long.hashCode(this.backgroundColor) * 31;
        long strokeColor = this.strokeColor;
        // strokeColor is folded into the hash twice
        result = StringFormatter.combineHash(result, 31, strokeColor);
        result = StringFormatter.combineHash(result, 31, strokeColor);
        result = StringFormatter.combineHash(result, 31, this.penColor);
        result = StringFormatter.combineHash(result, 31, this.textColor);
        result = StringFormatter.combineHash(result, 31, this.scrimColor);
        result = StringFormatter.combineHash(result, 31, this.iconColor);
        result = StringFormatter.combineHash(result, 31, this.disabledColor);
        result = StringFormatter.combineHash(result, 31, this.errorColor);
        result = StringFormatter.combineHash(result, 31, this.hintColor);
        result = StringFormatter.combineHash(result, 31, this.labelColor);
        result = StringFormatter.combineHash(result, 31, this.focusColor);
        result = StringFormatter.combineHash(result, 31, this.pressedColor);
        return Long.hashCode(this.contentColor) + result;
    }
}
