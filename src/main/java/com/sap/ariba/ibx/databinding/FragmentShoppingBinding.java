/*
 * Wraps the shopping layout, whose root is itself a ComposeView, so rootView and composeView are
 * the same object. inflate creates the view without attaching it, adds it to a non-null parent
 * only when asked, and casts the result, which needs the layout root to be a ComposeView.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_shopping.xml (the catalog screen: one ComposeView), as the Android build would generate it. */
public final class FragmentShoppingBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;
    @NonNull
    public final ComposeView composeView;

    private FragmentShoppingBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
        // The layout has no children to look up: the root doubles as the Compose host.
        this.composeView = rootView;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_shopping, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentShoppingBinding((ComposeView) root);
    }
}
