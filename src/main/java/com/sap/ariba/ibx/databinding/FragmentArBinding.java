/*
 * Inflates fragment_ar, or wraps an already inflated root, and keeps typed references to the
 * FrameLayout root, the AR scene view and a ComposeView found by id. Only the three-argument
 * inflate is offered.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

import gesture.ArSceneView;

/** View binding of res/layout/fragment_ar.xml, as the Android build would generate it. */
public final class FragmentArBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ArSceneView arSceneView;
    @NonNull
    public final ComposeView arComposeView;

    private FragmentArBinding(@NonNull FrameLayout rootView, @NonNull ArSceneView arSceneView, @NonNull ComposeView arComposeView) {
        this.rootView = rootView;
        this.arSceneView = arSceneView;
        this.arComposeView = arComposeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ar, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArBinding bind(@NonNull View root) {
        // findViewById results go into the @NonNull fields unchecked. If either id is absent from
        // the layout, null is stored and surfaces only when that field is used.
        return new FragmentArBinding((FrameLayout) root, root.findViewById(R.id.arSceneView), root.findViewById(R.id.arComposeView));
    }
}
