/*
 * Inflates fragment_eula and keeps its FrameLayout root and the EulaScreen beneath it; inflate
 * looks the screen up once, by id, and stores it in the public field.
 */
package com.sap.cloud.mobile.flowv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.fiori.onboarding.EulaScreen;
import com.sap.cloud.mobile.flowv2.R;

/**
 * View binding of layout fragment_eula, the flow's EULA step.
 */
public final class FragmentEulaBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final EulaScreen eulaScreen;

    private FragmentEulaBinding(FrameLayout rootView, EulaScreen eulaScreen) {
        this.rootView = rootView;
        this.eulaScreen = eulaScreen;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Parent only lends layout parameters during inflation; the root is added to parent
     * afterwards, and only when attachToParent is set.
     */
    public static FragmentEulaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_eula, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentEulaBinding((FrameLayout) root, root.findViewById(R.id.eula_screen));
    }
}
