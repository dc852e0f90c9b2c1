/*
 * Stores a caller-supplied CoordinatorLayout root and its EnableBiometricScreen in final fields;
 * no lookup happens here, so a null argument simply stays null, and getRoot returns the root.
 */
package app.onboarding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sap.cloud.mobile.fiori.onboarding.EnableBiometricScreen;

public final class EnableBiometricBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final EnableBiometricScreen enableBiometricScreen;

  public EnableBiometricBinding(CoordinatorLayout rootView,
      EnableBiometricScreen enableBiometricScreen) {
    this.rootView = rootView;
    this.enableBiometricScreen = enableBiometricScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
