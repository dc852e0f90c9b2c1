/*
 * Wraps the inflated fragment_certs layout, whose root is a FrameLayout, as a view binding;
 * inflate is the only way to get one.
 */
package com.sap.cloud.mobile.flowv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.flowv2.R;

/**
 * View binding of layout fragment_certs, the flow's certificate sign-in step.
 */
public final class FragmentCertsBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentCertsBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent without attaching, so the root gets the parent's
     * layout parameters; it is added only when asked, and the cast throws if the root is not a
     * FrameLayout.
     */
    public static FragmentCertsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_certs, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentCertsBinding((FrameLayout) root);
    }
}
