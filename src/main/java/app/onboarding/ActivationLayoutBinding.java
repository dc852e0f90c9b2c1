/*
 * Holds a ConstraintLayout root together with the ActivationScreen inside it; there is no factory
 * here, so the caller finds both views and passes them in, and getRoot returns that root.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.ActivationScreen;

public final class ActivationLayoutBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ActivationScreen activationScreen;

  public ActivationLayoutBinding(ConstraintLayout rootView, ActivationScreen activationScreen) {
    this.rootView = rootView;
    this.activationScreen = activationScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
