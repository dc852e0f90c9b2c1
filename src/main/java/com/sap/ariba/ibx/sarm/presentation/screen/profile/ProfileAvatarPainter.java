package com.sap.ariba.ibx.sarm.presentation.screen.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import com.google.accompanist.drawablepainter.DrawablePainter;
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon;

/**
 * Builds a painter from the bitmap held at construction; each call to painter wraps that same bitmap.
 */
public final class ProfileAvatarPainter extends FioriComposeCommon {

  public final Bitmap bitmap;

  public ProfileAvatarPainter(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  @Override
  public final Painter painter(Composer composer, int changed) {
    final Composer composerImpl = composer;
    // Opens the composer group for this call.
    composerImpl.startReplaceGroup(-899776270);

    // The bitmap painter's constructor takes inline-class sizes that Java cannot pass; a drawable painter draws
    // the same bitmap.
    final BitmapDrawable image = new BitmapDrawable(null, bitmap);

    DrawablePainter result = new DrawablePainter(image);

    composerImpl.endReplaceGroup();

    return result;
  }

}
