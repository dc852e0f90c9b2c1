package app.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import com.sap.cloud.mobile.fiori.onboarding.ActivationScreen;

/**
 * FrameLayout-rooted binding for the activation screen; ActivationLayoutBinding holds the same
 * screen under a ConstraintLayout.
 */
public final class ActivationScreenBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final ActivationScreen activationScreen;

  public ActivationScreenBinding(FrameLayout rootView, ActivationScreen activationScreen) {
    this.rootView = rootView;
    this.activationScreen = activationScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
