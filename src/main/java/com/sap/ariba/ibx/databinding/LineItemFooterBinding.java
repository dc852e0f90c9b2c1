/*
 * Binds the line-item footer, a LinearLayout holding one AribaPricingSection. inflate creates the
 * view unattached, adds it to the parent when attachToParent is set, and then delegates to bind.
 * bind also serves callers that already hold the inflated footer, such as one included in another
 * layout.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.ui.widget.AribaPricingSection;

/** View binding of res/layout/line_item_footer.xml, as the Android build would generate it. */
public final class LineItemFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AribaPricingSection pricing;

    private LineItemFooterBinding(@NonNull LinearLayout rootView, @NonNull AribaPricingSection pricing) {
        this.rootView = rootView;
        this.pricing = pricing;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineItemFooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.line_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineItemFooterBinding bind(@NonNull View root) {
        // The given view is cast to LinearLayout, so it must be the footer's own root, not a
        // parent that contains it.
        return new LineItemFooterBinding((LinearLayout) root, root.findViewById(R.id.pricing));
    }
}
