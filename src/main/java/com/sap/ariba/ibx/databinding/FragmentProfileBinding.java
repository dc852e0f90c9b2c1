/*
 * Holds the profile screen's toolbar, Fiori ObjectCell header and ComposeView. inflate inflates
 * the layout and optionally attaches it. It then looks up the three children by id and passes them
 * to the private constructor; there is no bind for an already-inflated view.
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
import com.sap.cloud.mobile.fiori.object.ObjectCell;

/** View binding of res/layout/fragment_profile.xml, as the Android build would generate it. */
public final class FragmentProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ObjectCell profileHeader;
    public final ComposeView composeView;

    private FragmentProfileBinding(LinearLayout rootView, MaterialToolbar toolbar, ObjectCell profileHeader,
            ComposeView composeView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.profileHeader = profileHeader;
        this.composeView = composeView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive LayoutParams without attaching.
        // Attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new FragmentProfileBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.profileHeader), root.findViewById(R.id.composeView));
    }
}
