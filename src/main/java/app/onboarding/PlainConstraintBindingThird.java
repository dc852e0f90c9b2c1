/*
 * Wraps a single ConstraintLayout passed to the constructor; getRoot hands it back, and no other
 * views are referenced.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlainConstraintBindingThird implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public PlainConstraintBindingThird(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
