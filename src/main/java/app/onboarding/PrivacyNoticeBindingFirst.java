/*
 * Stores a ConstraintLayout root with the PrivacyNoticeScreen under it, both handed to the
 * constructor; getRoot returns the root, so the pair fits wherever a ViewBinding is accepted.
 */
package app.onboarding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreen;

public final class PrivacyNoticeBindingFirst implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final PrivacyNoticeScreen privacyNoticeScreen;

  public PrivacyNoticeBindingFirst(ConstraintLayout rootView,
      PrivacyNoticeScreen privacyNoticeScreen) {
    this.rootView = rootView;
    this.privacyNoticeScreen = privacyNoticeScreen;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
