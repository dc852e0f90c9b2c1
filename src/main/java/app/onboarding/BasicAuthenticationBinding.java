package app.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import com.sap.cloud.mobile.fiori.onboarding.BasicAuthenticationScreen;

/**
 * Holds the basic authentication screen inside a FrameLayout root; both references are final and
 * set only here.
 */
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
}
