package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SetPasscodeScreen;

/**
 * Holds the set passcode screen under a ConstraintLayout root; both fields are final and assigned
 * only here.
 */
public final class SetPasscodeBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final SetPasscodeScreen setPasscodeScreen;

  public SetPasscodeBinding(ConstraintLayout rootView, SetPasscodeScreen setPasscodeScreen) {
    this.rootView = rootView;
    this.setPasscodeScreen = setPasscodeScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
