/*
 * Pairs a CoordinatorLayout root with the QRCodeConfirmScreen inside it; both are given by the
 * caller, and getRoot returns the root as the binding's top view.
 */
package app.onboarding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sap.cloud.mobile.fiori.onboarding.QRCodeConfirmScreen;

public final class QRCodeConfirmBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final QRCodeConfirmScreen qrCodeConfirmScreen;

  public QRCodeConfirmBinding(CoordinatorLayout rootView,
      QRCodeConfirmScreen qrCodeConfirmScreen) {
    this.rootView = rootView;
    this.qrCodeConfirmScreen = qrCodeConfirmScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
