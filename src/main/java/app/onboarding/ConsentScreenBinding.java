/*
 * Keeps a CoordinatorLayout root and the ConsentScreen inside it as final fields set once by the
 * constructor; getRoot returns the root for display.
 */
package app.onboarding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

public final class ConsentScreenBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final ConsentScreen consentScreen;

  public ConsentScreenBinding(CoordinatorLayout rootView, ConsentScreen consentScreen) {
    this.rootView = rootView;
    this.consentScreen = consentScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
