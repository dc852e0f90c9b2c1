/*
 * Inflates the simple progress layout and keeps its ConstraintLayout root and SimpleProgressScreen
 * child in final fields, so callers need no later findViewById.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen;

public final class SimpleProgressBindingSecond implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final SimpleProgressScreen simpleProgressScreen;

  public SimpleProgressBindingSecond(ConstraintLayout rootView,
      SimpleProgressScreen simpleProgressScreen) {
    this.rootView = rootView;
    this.simpleProgressScreen = simpleProgressScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout onboarding_simple_progress (the screen under id simple_progress_screen). */
  public static SimpleProgressBindingSecond inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params but the root is not attached yet, so the optional
    // addView below attaches it at most once.
    View root = inflater.inflate(com.sap.cloud.mobile.flowv2.R.layout.onboarding_simple_progress, parent, false);
    if (attachToParent) parent.addView(root);
    // If the id isn't present, the screen is null; a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new SimpleProgressBindingSecond((ConstraintLayout) root, (SimpleProgressScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.simple_progress_screen));
  }
}
