package com.sap.cloud.mobile.fiori.formcell;

import android.graphics.Bitmap;

/**
 * The cached signature of a signature cell, kept in the FormCellViewModel under the cell's view
 * id so that it survives recreation: the signature on a transparent background and with its
 * watermark, each for the orientation it was drawn in and for the other one.
 */
public final class SignatureState {
    public final Bitmap transparentBitmap;
    public final Bitmap nightTransparentBitmap;
    public final boolean discarded;
    public final boolean cancelButtonVisible;
    public final Bitmap regularBitmap;
    public final Bitmap nightRegularBitmap;
    public final boolean signed;
    public final boolean landscape;

    public SignatureState(Bitmap transparentBitmap, Bitmap nightTransparentBitmap, boolean discarded,
                          boolean cancelButtonVisible, Bitmap regularBitmap, Bitmap nightRegularBitmap,
                          boolean signed, boolean landscape) {
        this.transparentBitmap = transparentBitmap;
        this.nightTransparentBitmap = nightTransparentBitmap;
        this.discarded = discarded;
        this.cancelButtonVisible = cancelButtonVisible;
        this.regularBitmap = regularBitmap;
        this.nightRegularBitmap = nightRegularBitmap;
        this.signed = signed;
        this.landscape = landscape;
    }

    // The names the reenter cell reads: its stored day and night signatures, whether the scrim was up (the
    // signature discarded), whether the cancel button showed, the watermarked copies, and the mode it was stored in.
    public Bitmap getLightBitmap() {
        return transparentBitmap;
    }

    public Bitmap getDarkBitmap() {
        return nightTransparentBitmap;
    }

    public boolean getScrimVisible() {
        return discarded;
    }

    public boolean getUseCancelButton() {
        return cancelButtonVisible;
    }

    public Bitmap getLightWatermark() {
        return regularBitmap;
    }

    public Bitmap getDarkWatermark() {
        return nightRegularBitmap;
    }

    public boolean getNightMode() {
        return landscape;
    }
}
