/*
 * Builds the activation view from a library layout: inflate creates the FrameLayout root, looks up
 * the ActivationScreen once and keeps both in final fields, so callers reuse them without
 * searching again.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sap.cloud.mobile.fiori.onboarding.ActivationScreen;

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

  /** Inflates layout fragment_activation (the screen under id activationScreen). */
  public static ActivationScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent, while the choice to attach is left to the next step.
    View root = inflater.inflate(com.sap.cloud.mobile.flowv2.R.layout.fragment_activation, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) parent.addView(root);
    // A root that is not a FrameLayout throws ClassCastException; if the id is absent, the screen
    // field is null.
    return new ActivationScreenBinding((FrameLayout) root, (ActivationScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.activationScreen));
  }
}
