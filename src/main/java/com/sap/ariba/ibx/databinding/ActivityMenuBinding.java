/*
 * Inflates the menu activity's layout, or wraps an already inflated root, and holds typed
 * references to the root LinearLayout and four child views. The child views are found by id once,
 * in bind. Both inflate overloads inflate without attaching, optionally add the root to parent,
 * then call bind.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.ui.widget.ErrorBanner;

/** View binding of res/layout/activity_menu.xml, as the Android build would generate it. */
public final class ActivityMenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layout;
    public final ErrorBanner banner;
    public final ComposeView navigationRail;
    public final FragmentContainerView navHostFragment;
    public final ComposeView navigationBar;

    private ActivityMenuBinding(LinearLayout rootView, ErrorBanner banner, ComposeView navigationRail,
            FragmentContainerView navHostFragment, ComposeView navigationBar) {
        this.rootView = rootView;
        // layout and rootView are the same object: the root is exposed under two names.
        this.layout = rootView;
        this.banner = banner;
        this.navigationRail = navigationRail;
        this.navHostFragment = navHostFragment;
        this.navigationBar = navigationBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_menu, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMenuBinding bind(View root) {
        // The cast throws ClassCastException if root is not a LinearLayout. findViewById returns
        // null for an id absent from the layout, and that null is stored without a check.
        return new ActivityMenuBinding((LinearLayout) root,
                root.findViewById(R.id.banner),
                root.findViewById(R.id.navigationRail),
                root.findViewById(R.id.navHostFragment),
                root.findViewById(R.id.navigationBar));
    }
}
