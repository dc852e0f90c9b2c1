/*
 * Gives typed access to the order registration screen: app bar, a ComposeView toolbar,
 * pull-to-refresh container, scroll view, cart header and list, form inputs, attachments and
 * progress views, and a nested footer binding. bind casts the root to LinearLayout, and the
 * constructor performs every lookup, handing the footer view to LineItemFooterBinding.bind.
 * Inflation never attaches on its own; addView does it when requested.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.ui.widget.AttachmentsView;
import com.sap.ariba.ibx.ui.widget.LoadingView;

/** View binding of res/layout/fragment_order_registration.xml, as the Android build would generate it. */
public final class FragmentOrderRegistrationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Refers to the same LinearLayout as rootView, not a separate child.
     */
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final MaterialToolbar appbar;
    /**
     * Typed as ComposeView and looked up by R.id.toolbar; the MaterialToolbar comes from
     * R.id.appbar.
     */
    @NonNull
    public final ComposeView toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshContainer;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * An androidx.appcompat Toolbar, unlike the MaterialToolbar held in appbar.
     */
    @NonNull
    public final Toolbar cartHeader;
    @NonNull
    public final RecyclerView cart;
    @NonNull
    public final LinearLayout formInputLayout;
    @NonNull
    public final AttachmentsView attachmentsView;
    @NonNull
    public final LoadingView progressIndicator;
    @NonNull
    public final ComposeView orderRegistrationNetworkProgress;
    @NonNull
    public final LineItemFooterBinding lineItemFooter;

    private FragmentOrderRegistrationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.content = rootView;
        this.appbar = rootView.findViewById(R.id.appbar);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.swipeRefreshContainer = rootView.findViewById(R.id.swipeRefreshContainer);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.cartHeader = rootView.findViewById(R.id.cartHeader);
        this.cart = rootView.findViewById(R.id.cart);
        this.formInputLayout = rootView.findViewById(R.id.formInputLayout);
        this.attachmentsView = rootView.findViewById(R.id.attachmentsView);
        this.progressIndicator = rootView.findViewById(R.id.progressIndicator);
        this.orderRegistrationNetworkProgress = rootView.findViewById(R.id.orderRegistrationNetworkProgress);
        // The footer's root is looked up by R.id.lineItemFooter and handed to
        // LineItemFooterBinding.bind, whose result is stored as the nested binding.
        this.lineItemFooter = LineItemFooterBinding.bind(rootView.findViewById(R.id.lineItemFooter));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderRegistrationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, as addView is invoked on it.
        View root = inflater.inflate(R.layout.fragment_order_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderRegistrationBinding bind(@NonNull View root) {
        return new FragmentOrderRegistrationBinding((LinearLayout) root);
    }
}
