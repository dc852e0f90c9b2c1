package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen;

/**
 * Progress screen binding rooted in a ConstraintLayout; getRoot returns the root, not the screen.
 */
public final class SimpleProgressBindingEighth implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final SimpleProgressScreen simpleProgressScreen;

  public SimpleProgressBindingEighth(ConstraintLayout rootView,
      SimpleProgressScreen simpleProgressScreen) {
    this.rootView = rootView;
    this.simpleProgressScreen = simpleProgressScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
