package com.sap.ariba.ibx.sarm.presentation.screen.profile;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.h_2;
import androidx.compose.ui.graphics.painter.Painter;

import com.sap.cloud.mobile.fiori.compose.common.g_2;

/**
 * Builds a painter from the bitmap held at construction; each call to t wraps that same bitmap.
 */
public final class ProfileAvatarPainter extends g_2 {

  public final Bitmap bitmap;

  public ProfileAvatarPainter(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  @Override
  public final Painter t(Composer composer) {
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    // Opens the composer group for this call.
    composerImpl.V(-899776270);

    final h_2 image = new h_2(bitmap);

    androidx.compose.ui.graphics.painter.a_2 result = new androidx.compose.ui.graphics.painter.a_2(image);

    composerImpl.p(false);

    return result;
  }

}
