/*
 * Pairs a ConstraintLayout root with the EulaScreen it contains; both come from the constructor,
 * and getRoot returns the root unchanged.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.EulaScreen;

public final class EulaBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final EulaScreen eulaScreen;

  public EulaBinding(ConstraintLayout rootView, EulaScreen eulaScreen) {
    this.rootView = rootView;
    this.eulaScreen = eulaScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
