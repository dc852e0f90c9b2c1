/*
 * Keeps a ConstraintLayout root and its PrivacyNoticeScreen in final fields set by the
 * constructor, with no lookup of its own; getRoot returns the root.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreen;

public final class PrivacyNoticeBindingSecond implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final PrivacyNoticeScreen privacyNoticeScreen;

  public PrivacyNoticeBindingSecond(ConstraintLayout rootView,
      PrivacyNoticeScreen privacyNoticeScreen) {
    this.rootView = rootView;
    this.privacyNoticeScreen = privacyNoticeScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
