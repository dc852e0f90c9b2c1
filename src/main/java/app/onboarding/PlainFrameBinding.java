/*
 * Wraps a single caller-supplied FrameLayout and returns it from getRoot; no child views are
 * stored.
 */
package app.onboarding;

import android.view.View;
import android.widget.FrameLayout;

public final class PlainFrameBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public PlainFrameBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
