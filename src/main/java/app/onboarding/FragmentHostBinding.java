/*
 * Wraps a host layout whose ConstraintLayout root contains a fragment container and a toolbar;
 * bind looks up both by id in a view that is already inflated, so callers reach the container and
 * the toolbar through fields.
 */
package app.onboarding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public final Toolbar toolbar;

  public FragmentHostBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Binds the views of a layout with the flow's fragment container and toolbar. */
  public static FragmentHostBinding bind(View rootView) {
    // The root is cast before either lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException; a missing id leaves the matching field null.
    return new FragmentHostBinding((ConstraintLayout) rootView,
        rootView.findViewById(com.sap.cloud.mobile.flowv2.R.id.fragment_container),
        rootView.findViewById(com.sap.cloud.mobile.flowv2.R.id.layout_flowv2_actionbar));
  }
}
