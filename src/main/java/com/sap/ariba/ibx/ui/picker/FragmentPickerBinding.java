/*
 * Inflates fragment_picker and holds direct references to its toolbar, progress bar, list and the
 * two state views, so the picker screen reads them from here instead of searching the layout
 * itself.
 */
package com.sap.ariba.ibx.ui.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sap.ariba.ibx.R;

/**
 * View binding of res/layout/fragment_picker.xml, as the Android build would generate it; the no-values and
 * loading states are bound as their own views (root).
 */
public final class FragmentPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LinearProgressIndicator linearProgressIndicator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ViewBinding emptyState;
    @NonNull
    public final ViewBinding errorState;

    private FragmentPickerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.linearProgressIndicator = rootView.findViewById(R.id.linearProgressIndicator);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        // Each state view is wrapped in a lambda that implements ViewBinding's single getRoot
        // method, so callers reach the view through getRoot.
        View empty = rootView.findViewById(R.id.emptyState);
        this.emptyState = () -> empty;
        View loading = rootView.findViewById(R.id.errorState);
        this.errorState = () -> loading;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added to the parent by hand, so parent may be
        // null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentPickerBinding((LinearLayout) root);
    }
}
