/*
 * Exposes the order address selection screen's toolbar, SwipeRefreshLayout, RecyclerView and
 * LoadingView. inflate leads into bind, which casts the root to LinearLayout and hands it to the
 * private constructor. The constructor then resolves each child with findViewById, one lookup per
 * field. There is no parameterless inflate overload, so callers that don't attach pass null and
 * false.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.ui.widget.LoadingView;

/** View binding of res/layout/fragment_order_address_selection.xml, as the Android build would generate it. */
public final class FragmentOrderAddressSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingView fsProgressIndicator;

    /**
     * Lookups happen once; an id absent from the layout yields null in its field.
     */
    private FragmentOrderAddressSelectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.fsProgressIndicator = rootView.findViewById(R.id.fsProgressIndicator);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderAddressSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs LayoutParams here. With attachToParent true it must be non-null,
        // since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_order_address_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderAddressSelectionBinding bind(@NonNull View root) {
        return new FragmentOrderAddressSelectionBinding((LinearLayout) root);
    }
}
