package com.sap.cloud.mobile.fiori.compose.theme;

import androidx.compose.runtime.B0_2;

/**
 * Composition local for the logo, created once at class load with the default logo object.
 */
public abstract class FioriLogoLocal {
    /** Fiori logo composition local */
    public static final B0_2 LocalFioriLogo;

    static {
        FioriAssetsKt$LocalFioriLogo$1 defaultLogo = FioriAssetsKt$LocalFioriLogo$1.a;
        LocalFioriLogo = new B0_2(defaultLogo);
    }
}
