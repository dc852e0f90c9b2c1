/*
 * Exposes the line item details screen's views through final fields, including two ComposeViews, a
 * LoadingView and a save Button. The private constructor takes only the root and performs every
 * findViewById itself, so bind is just a cast plus construction. Only the three-argument inflate
 * is offered; callers without a parent pass null and false.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.ui.widget.LoadingView;

/** View binding of res/layout/fragment_line_item_details.xml, as the Android build would generate it. */
public final class FragmentLineItemDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ComposeView headerView;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final ComposeView accountingView;
    @NonNull
    public final LoadingView stateView;
    @NonNull
    public final Button saveButton;

    /**
     * Lookups run once here. The fields are final, so a view replaced later in the hierarchy is
     * not picked up by this binding.
     */
    private FragmentLineItemDetailsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.headerView = rootView.findViewById(R.id.headerView);
        this.inputLayout = rootView.findViewById(R.id.inputLayout);
        this.accountingView = rootView.findViewById(R.id.accountingView);
        this.stateView = rootView.findViewById(R.id.stateView);
        this.saveButton = rootView.findViewById(R.id.saveButton);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLineItemDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here. Attaching happens through
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_line_item_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLineItemDetailsBinding bind(@NonNull View root) {
        // Throws ClassCastException if root is not a LinearLayout.
        return new FragmentLineItemDetailsBinding((LinearLayout) root);
    }
}
