package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen;

/**
 * Holds one progress screen beneath a ConstraintLayout; fields are set once by the constructor.
 */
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
}
