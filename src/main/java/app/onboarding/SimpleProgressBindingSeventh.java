/*
 * Holds a ConstraintLayout root and its SimpleProgressScreen as given to the constructor; there is
 * no inflate or bind method here, so the caller must look up both views.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen;

public final class SimpleProgressBindingSeventh implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final SimpleProgressScreen simpleProgressScreen;

  public SimpleProgressBindingSeventh(ConstraintLayout rootView,
      SimpleProgressScreen simpleProgressScreen) {
    this.rootView = rootView;
    this.simpleProgressScreen = simpleProgressScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
