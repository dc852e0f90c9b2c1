/*
 * Inflates the basic authentication layout into a FrameLayout root and keeps the
 * BasicAuthenticationScreen it contains, so callers get the root for display and the screen for
 * wiring without a second lookup.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sap.cloud.mobile.fiori.onboarding.BasicAuthenticationScreen;

public final class BasicAuthenticationBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final BasicAuthenticationScreen basicAuthenticationScreen;

  public BasicAuthenticationBinding(FrameLayout rootView,
      BasicAuthenticationScreen basicAuthenticationScreen) {
    this.rootView = rootView;
    this.basicAuthenticationScreen = basicAuthenticationScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout fragment_basic_authentication (the screen under id basicAuthenticationScreen). */
  public static BasicAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but the view is not attached to it here;
    // only the next line attaches, so the view joins the parent at most once.
    View root = inflater.inflate(com.sap.cloud.mobile.flowv2.R.layout.fragment_basic_authentication, parent, false);
    if (attachToParent) parent.addView(root);
    // The field is null when the layout has no view with that id, and a root of any type other
    // than FrameLayout throws ClassCastException.
    return new BasicAuthenticationBinding((FrameLayout) root, (BasicAuthenticationScreen) root.findViewById(com.sap.cloud.mobile.flowv2.R.id.basicAuthenticationScreen));
  }
}
