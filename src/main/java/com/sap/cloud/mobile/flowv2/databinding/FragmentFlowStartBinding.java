/*
 * Binds layout fragment_flow_start, which exposes no child views, only its FrameLayout root,
 * created through inflate.
 */
package com.sap.cloud.mobile.flowv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.flowv2.R;

/**
 * View binding of layout fragment_flow_start, the flow's first, waiting screen.
 */
public final class FragmentFlowStartBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentFlowStartBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated against parent without attaching, so it takes parent's layout
     * parameters; it is attached afterwards only when attachToParent is true.
     */
    public static FragmentFlowStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_flow_start, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentFlowStartBinding((FrameLayout) root);
    }
}
