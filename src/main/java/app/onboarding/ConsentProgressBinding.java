/*
 * Groups three views the caller supplies, a ConstraintLayout root, a ProgressBar and a
 * ConsentScreen, so the progress bar and the consent screen are both reachable through fields next
 * to the root that getRoot returns.
 */
package app.onboarding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen;

public final class ConsentProgressBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final ConsentScreen consentScreen;

  public ConsentProgressBinding(ConstraintLayout rootView, ProgressBar progressBar,
      ConsentScreen consentScreen) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.consentScreen = consentScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
