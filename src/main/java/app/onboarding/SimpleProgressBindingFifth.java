/*
 * Offers two ways to get the ConstraintLayout root and its SimpleProgressScreen: inflate builds
 * them from the simple progress layout, while bind wraps a view that other code already inflated.
 * Either way the screen is looked up once.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen;

public final class SimpleProgressBindingFifth implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final SimpleProgressScreen simpleProgressScreen;

  public SimpleProgressBindingFifth(ConstraintLayout rootView,
      SimpleProgressScreen simpleProgressScreen) {
    this.rootView = rootView;
    this.simpleProgressScreen = simpleProgressScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout onboarding_simple_progress (the screen under id simple_progress_screen). */
  public static SimpleProgressBindingFifth inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView on the next line is the single place the
    // root is attached.
    View root = inflater.inflate(com.sap.cloud.mobile.flowv2.R.layout.onboarding_simple_progress, parent, false);
    if (attachToParent) parent.addView(root);
    // The screen is null when the id is missing, and a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new SimpleProgressBindingFifth((ConstraintLayout) root, (SimpleProgressScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.simple_progress_screen));
  }

  /** Binds a view inflated from fragment_del_registration (the screen under id simple_progress_screen). */
  public static SimpleProgressBindingFifth bind(View root) {
    // Neither inflates nor attaches, so the root's parent, if any, stays as it was; it only needs
    // a ConstraintLayout root that holds the id.
    return new SimpleProgressBindingFifth((ConstraintLayout) root, (SimpleProgressScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.simple_progress_screen));
  }
}
