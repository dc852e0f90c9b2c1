package com.sap.ariba.ibx.ui.compose.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Contains spacing and dimension based variables used by other design related parts of the app.
 */
public abstract class Dimens {
  public static final ProvidableCompositionLocal<Dimen> localDimens =
      CompositionLocalKt.staticCompositionLocalOf(LocalDimensDefault.INSTANCE);
  public static final Dimen noSpacing;
  public static final Dimen spacing8;
  public static final float spacing8Value;
  public static final float noSpacingValue;
  static {
    // Each raw float is kept next to its Dimen, so spacing8Value and spacing8.value are both 8,
    // and both no-spacing values are 0.
    float noSpacingDp = 0;
    noSpacing = new Dimen(noSpacingDp);
    float spacing8Dp = 8;
    spacing8 = new Dimen(spacing8Dp);
    spacing8Value = spacing8Dp;
    noSpacingValue = noSpacingDp;
  }
}
