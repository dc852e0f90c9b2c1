/*
 * Inflates the set-passcode layout into a ConstraintLayout root and keeps the SetPasscodeScreen
 * found in it, so callers get the root to display and the screen to configure from a single
 * lookup.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SetPasscodeScreen;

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

  /** Inflates layout fragment_set_passcode (the screen under id setPasscodeScreen). */
  public static SetPasscodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the actual attach, if requested, is the
    // addView below.
    View root = inflater.inflate(com.sap.cloud.mobile.flowv2.R.layout.fragment_set_passcode, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast throws ClassCastException when the root is not a ConstraintLayout, and the field is
    // null if the id is missing.
    return new SetPasscodeBinding((ConstraintLayout) root, (SetPasscodeScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.setPasscodeScreen));
  }
}
