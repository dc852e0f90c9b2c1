/*
 * Holds typed references to the shipping-address screen's views: a LinearLayout root with a
 * toolbar, a recycler view and an included empty-state block. inflate creates the view, and the
 * private constructor looks up each child by id once. The empty state gets its own binding over
 * the included layout's root.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_shipping_address.xml (the profile's shipping addresses), as the Android build would generate it. */
public final class FragmentShippingAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchResultsEmptyViewBinding emptyState;

    private FragmentShippingAddressBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyState = SearchResultsEmptyViewBinding.bind(rootView.findViewById(R.id.emptyState));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root, not the
        // parent, which the LinearLayout cast below needs; attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_shipping_address, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentShippingAddressBinding((LinearLayout) root);
    }
}
