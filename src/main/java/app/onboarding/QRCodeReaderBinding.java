/*
 * Holds a CoordinatorLayout root plus the QRCodeReaderScreen and ProgressBar that sit in it, all
 * passed in by the caller; the constructor takes the screen before the progress bar, and getRoot
 * returns the root.
 */
package app.onboarding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen;

public final class QRCodeReaderBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final QRCodeReaderScreen qrCodeReaderScreen;

  public final ProgressBar progressBar;

  public QRCodeReaderBinding(CoordinatorLayout rootView, QRCodeReaderScreen qrCodeReaderScreen,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.qrCodeReaderScreen = qrCodeReaderScreen;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
