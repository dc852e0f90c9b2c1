/*
 * Provides the realm change screen's toolbar and ComposeView. inflate inflates under an optional
 * parent and adds the root itself when attachToParent is true. It then looks up both children by
 * id and constructs the binding.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_realm_change.xml, as the Android build would generate it. */
public final class FragmentRealmChangeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ComposeView composeView;

    private FragmentRealmChangeBinding(LinearLayout rootView, MaterialToolbar toolbar, ComposeView composeView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.composeView = composeView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRealmChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_realm_change, parent, false);
        // parent must be non-null here, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // A LinearLayout root is required by the cast, and missing ids give null fields.
        return new FragmentRealmChangeBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.composeView));
    }
}
