/*
 * Holds only a caller-supplied ConstraintLayout root and returns it from getRoot; no child view is
 * kept or looked up.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlainConstraintBindingSecond implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public PlainConstraintBindingSecond(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
