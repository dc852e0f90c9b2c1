/*
 * Binds the user-profile layout. inflate creates the LinearLayout root unattached, adds it to the
 * parent when asked, and finds the toolbar and recycler view by id before handing all three to the
 * private constructor. The lookups happen in inflate rather than in the constructor, so the
 * constructor only stores them.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_user_profile.xml, as the Android build would generate it. */
public final class FragmentUserProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;

    private FragmentUserProfileBinding(LinearLayout rootView, MaterialToolbar toolbar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each findViewById result takes its type from the constructor parameter it is passed to,
        // and gives null if the layout has no view with that id.
        return new FragmentUserProfileBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.recyclerView));
    }
}
