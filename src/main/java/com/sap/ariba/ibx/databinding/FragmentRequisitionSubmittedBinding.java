/*
 * Exposes the requisition submitted screen's toolbar, title and message texts and action button.
 * inflate leads to bind, which casts the root to LinearLayout. The private constructor then
 * resolves each of the four children by id once.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_requisition_submitted.xml, as the Android build would generate it. */
public final class FragmentRequisitionSubmittedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button actionButton;

    /**
     * An id missing from the layout makes findViewById return null, and that null ends up in the
     * corresponding field.
     */
    private FragmentRequisitionSubmittedBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequisitionSubmittedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so with attachToParent true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_requisition_submitted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequisitionSubmittedBinding bind(@NonNull View root) {
        // Also usable on a view inflated elsewhere, provided its root is a LinearLayout.
        return new FragmentRequisitionSubmittedBinding((LinearLayout) root);
    }
}
