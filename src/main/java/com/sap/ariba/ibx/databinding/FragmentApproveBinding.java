/*
 * Inflates fragment_approve, or wraps an existing view whose root is itself a ComposeView, and
 * exposes that view through both getRoot and composeView; there are no child lookups.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_approve.xml, as the Android build would generate it. */
public final class FragmentApproveBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;
    @NonNull
    public final ComposeView composeView;

    private FragmentApproveBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
        this.composeView = rootView;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApproveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApproveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets it supply layout params. The view is
        // added by hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_approve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentApproveBinding bind(@NonNull View root) {
        // The cast throws ClassCastException if root is not a ComposeView.
        return new FragmentApproveBinding((ComposeView) root);
    }
}
