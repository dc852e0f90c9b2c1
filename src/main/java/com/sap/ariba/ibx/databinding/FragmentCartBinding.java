/*
 * Holds typed references to the cart screen's views so callers can reach them without their own
 * lookups. Both inflate overloads end in bind, and bind can also be called directly on a view that
 * is already inflated. bind resolves each child by its id once, and the constructor stores the
 * results in final fields. The root must be a LinearLayout, or the cast in bind throws
 * ClassCastException.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_cart.xml, as the Android build would generate it. */
public final class FragmentCartBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather
     * than a plain View.
     */
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final LinearLayout cartBanner;
    public final ProgressBar cartBannerProgress;
    public final RecyclerView cartList;
    public final ProgressBar cartLoading;
    public final TextView cartError;
    public final TextView cartEmpty;
    public final TextView cartTotal;
    public final MaterialButton fcClearAllButton;
    public final MaterialButton checkoutButton;

    private FragmentCartBinding(LinearLayout rootView, MaterialToolbar toolbar, LinearLayout cartBanner,
            ProgressBar cartBannerProgress, RecyclerView cartList, ProgressBar cartLoading, TextView cartError,
            TextView cartEmpty, TextView cartTotal, MaterialButton fcClearAllButton, MaterialButton checkoutButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cartBanner = cartBanner;
        this.cartBannerProgress = cartBannerProgress;
        this.cartList = cartList;
        this.cartLoading = cartLoading;
        this.cartError = cartError;
        this.cartEmpty = cartEmpty;
        this.cartTotal = cartTotal;
        this.fcClearAllButton = fcClearAllButton;
        this.checkoutButton = checkoutButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes get no parent LayoutParams and
     * nothing is attached.
     */
    public static FragmentCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams from parent without
        // adding the view. Attaching is done separately below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCartBinding bind(View root) {
        // findViewById searches the root's subtree. An id absent from the layout yields null in
        // the matching field rather than an exception.
        return new FragmentCartBinding((LinearLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.cartBanner),
                root.findViewById(R.id.cartBannerProgress),
                root.findViewById(R.id.cartList),
                root.findViewById(R.id.cartLoading),
                root.findViewById(R.id.cartError),
                root.findViewById(R.id.cartEmpty),
                root.findViewById(R.id.cartTotal),
                root.findViewById(R.id.fcClearAllButton),
                root.findViewById(R.id.checkoutButton));
    }
}
