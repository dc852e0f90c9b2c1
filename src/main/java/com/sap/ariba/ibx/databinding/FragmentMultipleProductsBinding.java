/*
 * Holds the multiple products screen's Fiori toolbar, list and progress bar, plus separate
 * ComposeViews for the empty and error states. The only entry point is inflate, which constructs
 * the binding directly from the inflated root; there is no bind method for a view inflated
 * elsewhere. The constructor performs every child lookup.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

/** View binding of res/layout/fragment_multiple_products.xml, as the Android build would generate it. */
public final class FragmentMultipleProductsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FioriToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComposeView emptyView;
    @NonNull
    public final ComposeView errorView;
    @NonNull
    public final ProgressBar progressIndicator;

    /**
     * Each findViewById searches below the root, and any id not present in the layout leaves its
     * field null.
     */
    private FragmentMultipleProductsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.errorView = rootView.findViewById(R.id.errorView);
        this.progressIndicator = rootView.findViewById(R.id.progressIndicator);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultipleProductsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the root is added by
        // addView. So parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_multiple_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMultipleProductsBinding((LinearLayout) root);
    }
}
