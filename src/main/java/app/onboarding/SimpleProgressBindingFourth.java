/*
 * Offers inflate, which creates the simple progress layout, and bind, which wraps an existing
 * view; both store the ConstraintLayout root with its SimpleProgressScreen, so callers avoid
 * repeated lookups.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen;

public final class SimpleProgressBindingFourth implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final SimpleProgressScreen simpleProgressScreen;

  public SimpleProgressBindingFourth(ConstraintLayout rootView,
      SimpleProgressScreen simpleProgressScreen) {
    this.rootView = rootView;
    this.simpleProgressScreen = simpleProgressScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout onboarding_simple_progress (the screen under id simple_progress_screen). */
  public static SimpleProgressBindingFourth inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets its layout params apply;
    // attaching is left to the flag check below.
    View root = inflater.inflate(com.sap.cloud.mobile.flowv2.R.layout.onboarding_simple_progress, parent, false);
    if (attachToParent) parent.addView(root);
    // Same casts as in bind: ClassCastException for a root of another type, and a null screen if
    // the id is absent.
    return new SimpleProgressBindingFourth((ConstraintLayout) root, (SimpleProgressScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.simple_progress_screen));
  }

  /** Binds a view inflated from fragment_reset (the screen under id simple_progress_screen). */
  public static SimpleProgressBindingFourth bind(View root) {
    // Works on a view already in a hierarchy without changing it; whoever inflated it chose the
    // layout, so the root must still be a ConstraintLayout that contains the id.
    return new SimpleProgressBindingFourth((ConstraintLayout) root, (SimpleProgressScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.simple_progress_screen));
  }
}
