/*
 * Binding with nothing but a ConstraintLayout root, which getRoot returns; the caller supplies it,
 * and no child views are kept.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlainConstraintBindingFirst implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public PlainConstraintBindingFirst(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
