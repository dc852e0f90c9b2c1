package com.sap.cloud.mobile.fiori.compose.footer;

import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;

import hashing.HashCodes;

public final class FooterColors {
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;

    /**
     * All three values are kept as given; nothing is checked or normalised here.
     */
    public FooterColors(long primaryColor, long secondaryColor, long tertiaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
    }

    /**
     * The cast below throws ClassCastException if the Composer is any other implementation. The
     * state holds the colour as it was at call time.
     */
    public final U rememberPrimaryColor(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Keep this call and p(false) paired around the state creation, in this order. Each
        // remember method passes its own constant.
        composerImpl.V(-912592122);
        final U primaryState = androidx.compose.runtime.c_2.V(new w_2(primaryColor), composerImpl);
        composerImpl.p(false);
        return primaryState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        FooterColors o = (FooterColors) other;
        // Compare every colour field. If a field is added, add it here and in hashCode.
        if (!w_2.d(primaryColor, o.primaryColor)) return false;
        if (!w_2.d(secondaryColor, o.secondaryColor)) return false;
        if (!w_2.d(tertiaryColor,  o.tertiaryColor)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // static read kept for its class-initialization side effect
        int classInit = w_2.o;
        // Covers the same three fields as equals, so equal instances hash alike.
        int result = HashCodes.mixLong(Long.hashCode(primaryColor) * 31, 31, secondaryColor);
        return Long.hashCode(tertiaryColor) + result;
    }
}
