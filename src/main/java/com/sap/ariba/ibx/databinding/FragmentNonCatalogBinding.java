/*
 * Binds the non-catalog item screen, whose root is a FrameLayout. bind looks up every view by id.
 * It groups the loading-state container and message into a LoadingLayout and the error-state
 * container into an ErrorLayout, so callers reach them as loadingLayout.loadingMessage or
 * errorLayout.getRoot().
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_non_catalog.xml, as the Android build would generate it. */
public final class FragmentNonCatalogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialToolbar toolbar;
    public final NestedScrollView content;
    public final LinearLayout inputLayout;
    /**
     * Never null after bind, since bind constructs the holder itself with new. Its inner view
     * fields are null if their ids are absent.
     */
    public final LoadingLayout loadingLayout;
    public final ErrorLayout errorLayout;
    public final FrameLayout addToCartBtnContainer;
    public final ComposeView nonCatalogAddToCartFooterButton;

    /** The loading state's views. */
    public static final class LoadingLayout {
        public final LinearLayout loadingContainer;
        public final TextView loadingMessage;

        /**
         * Package-private, so holders are created only from this package, here by bind.
         */
        LoadingLayout(LinearLayout loadingContainer, TextView loadingMessage) {
            this.loadingContainer = loadingContainer;
            this.loadingMessage = loadingMessage;
        }
    }

    /** The error state's view. */
    public static final class ErrorLayout {
        /**
         * Reachable only through getRoot, mirroring the outer binding's accessor.
         */
        private final LinearLayout root;

        ErrorLayout(LinearLayout root) {
            this.root = root;
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    private FragmentNonCatalogBinding(FrameLayout rootView, MaterialToolbar toolbar, NestedScrollView content,
            LinearLayout inputLayout, LoadingLayout loadingLayout, ErrorLayout errorLayout,
            FrameLayout addToCartBtnContainer, ComposeView nonCatalogAddToCartFooterButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
        this.inputLayout = inputLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.addToCartBtnContainer = addToCartBtnContainer;
        this.nonCatalogAddToCartFooterButton = nonCatalogAddToCartFooterButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNonCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNonCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null if attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_non_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNonCatalogBinding bind(View root) {
        // The cast requires a FrameLayout root. Ids here use underscores (R.id.input_layout feeds
        // inputLayout), so renaming a layout id means changing the lookup, not the field.
        return new FragmentNonCatalogBinding((FrameLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.content),
                root.findViewById(R.id.input_layout),
                new LoadingLayout(root.findViewById(R.id.loading_container), root.findViewById(R.id.loading_message)),
                new ErrorLayout(root.findViewById(R.id.error_layout)),
                root.findViewById(R.id.add_to_cart_btn_container),
                root.findViewById(R.id.non_catalog_add_to_cart_footer_button));
    }
}
