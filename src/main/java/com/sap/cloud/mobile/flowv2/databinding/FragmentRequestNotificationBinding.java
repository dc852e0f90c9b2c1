/*
 * Inflates fragment_request_notification and keeps its FrameLayout root and the
 * PrivacyNoticeScreen beneath it; the layout uses the same id, privacy_screen, as the camera
 * notice, so both steps reach their notice the same way.
 */
package com.sap.cloud.mobile.flowv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.flowv2.R;
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreen;

/**
 * View binding of layout fragment_request_notification, the flow's notification privacy notice step.
 */
public final class FragmentRequestNotificationBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Found once by id privacy_screen under the root, in inflate.
     */
    public final PrivacyNoticeScreen privacyScreen;

    private FragmentRequestNotificationBinding(FrameLayout rootView, PrivacyNoticeScreen privacyScreen) {
        this.rootView = rootView;
        this.privacyScreen = privacyScreen;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated against parent without attaching, so the root takes parent's layout parameters; it
     * is added to parent afterwards only when attachToParent is set.
     */
    public static FragmentRequestNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_request_notification, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentRequestNotificationBinding((FrameLayout) root, root.findViewById(R.id.privacy_screen));
    }
}
