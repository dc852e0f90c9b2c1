/*
 * Bundles a CoordinatorLayout root with the ConfirmPasscodeScreen it holds, both passed in by the
 * caller; getRoot exposes the root so the pair can be used wherever a ViewBinding is expected.
 */
package app.onboarding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sap.cloud.mobile.fiori.onboarding.ConfirmPasscodeScreen;

public final class ConfirmPasscodeBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final ConfirmPasscodeScreen confirmPasscodeScreen;

  public ConfirmPasscodeBinding(CoordinatorLayout rootView,
      ConfirmPasscodeScreen confirmPasscodeScreen) {
    this.rootView = rootView;
    this.confirmPasscodeScreen = confirmPasscodeScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
