/*
 * Binds the predefined package screen's top app bar and ComposeView under a LinearLayout root.
 * inflate is the only factory: it builds the binding directly from the inflated root and passes
 * the two looked-up children to the constructor.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_predefined_package.xml (toolbar and ComposeView), as the Android build would generate it. */
public final class FragmentPredefinedPackageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar topAppBar;
    @NonNull
    public final ComposeView composeView;

    private FragmentPredefinedPackageBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar topAppBar, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.topAppBar = topAppBar;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPredefinedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_predefined_package, parent, false);
        // The null check means a null parent with attachToParent true skips attaching instead of
        // calling addView on null. The caller then adds getRoot() itself.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root cast requires a LinearLayout, and missing ids give null fields.
        return new FragmentPredefinedPackageBinding((LinearLayout) root, root.findViewById(R.id.topAppBar), root.findViewById(R.id.composeView));
    }
}
