/*
 * Inflates fragment_unlock_with_biometric and keeps its FrameLayout root and the
 * ConfirmBiometricScreen beneath it, looked up by id once in inflate, so the unlock step can reach
 * the screen through the public field.
 */
package com.sap.cloud.mobile.flowv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sap.cloud.mobile.fiori.onboarding.ConfirmBiometricScreen;
import com.sap.cloud.mobile.flowv2.R;

/**
 * View binding of layout fragment_unlock_with_biometric, the flow's biometric unlock step.
 */
public final class FragmentUnlockWithBiometricBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The screen with id biometric_screen under the root.
     */
    public final ConfirmBiometricScreen biometricScreen;

    private FragmentUnlockWithBiometricBinding(FrameLayout rootView, ConfirmBiometricScreen biometricScreen) {
        this.rootView = rootView;
        this.biometricScreen = biometricScreen;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Parent only lends layout parameters during inflation; the root is attached to it afterwards
     * when attachToParent is true, and the cast throws if the layout's root is not a FrameLayout.
     */
    public static FragmentUnlockWithBiometricBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_unlock_with_biometric, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentUnlockWithBiometricBinding((FrameLayout) root, root.findViewById(R.id.biometric_screen));
    }
}
