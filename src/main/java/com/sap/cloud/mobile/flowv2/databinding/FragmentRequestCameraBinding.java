/*
 * Inflates fragment_request_camera and keeps its FrameLayout root and the PrivacyNoticeScreen
 * beneath it, so the camera step can configure the notice without looking it up again.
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
 * View binding of layout fragment_request_camera, the flow's camera privacy notice step.
 */
public final class FragmentRequestCameraBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Found by id privacy_screen under the root when the binding is created.
     */
    public final PrivacyNoticeScreen privacyScreen;

    private FragmentRequestCameraBinding(FrameLayout rootView, PrivacyNoticeScreen privacyScreen) {
        this.rootView = rootView;
        this.privacyScreen = privacyScreen;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated against parent without attaching, so the root takes parent's layout parameters; it
     * is added to parent only when attachToParent is set.
     */
    public static FragmentRequestCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_request_camera, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentRequestCameraBinding((FrameLayout) root, root.findViewById(R.id.privacy_screen));
    }
}
