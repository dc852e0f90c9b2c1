/*
 * Binds a fragment_logout view inflated elsewhere, keeping the FrameLayout root and the
 * SimpleProgressScreen found beneath it by id.
 */
package com.sap.cloud.mobile.flowv2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen;
import com.sap.cloud.mobile.flowv2.R;

/**
 * View binding of layout fragment_logout, the flow's logout step.
 */
public final class FragmentLogoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final SimpleProgressScreen progressLogout;

    private FragmentLogoutBinding(FrameLayout rootView, SimpleProgressScreen progressLogout) {
        this.rootView = rootView;
        this.progressLogout = progressLogout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here: root must already be inflated and must be a FrameLayout, or the
     * cast throws.
     */
    public static FragmentLogoutBinding bind(View root) {
        return new FragmentLogoutBinding((FrameLayout) root, root.findViewById(R.id.progress_logout));
    }
}
