/*
 * Exposes a static composition local for FioriLogo whose default comes from
 * FioriAssetsLocalFioriLogo1.INSTANCE; as with any staticCompositionLocalOf, providing a new value
 * recomposes all content under the provider.
 */
package com.sap.cloud.mobile.fiori.compose.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class FioriLogoLocal {
    /** Fiori logo composition local */
    public static final ProvidableCompositionLocal<FioriLogo> LocalFioriLogo;

    static {
        FioriAssetsLocalFioriLogo1 defaultLogo = FioriAssetsLocalFioriLogo1.INSTANCE;
        LocalFioriLogo = CompositionLocalKt.staticCompositionLocalOf(defaultLogo);
    }
}
