/*
 * Holds one cart product row: the constructor resolves every required child of the row into a
 * binding, and updateButtons later sets the two action buttons' alpha and enabled state from a
 * ButtonPairState.
 */
package com.sap.ariba.ibx.ui.cart.adapter;

import databinding.AttachmentsViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.s0_2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.sap.ariba.ibx.ui.widget.ButtonPairState;
import com.sap.cloud.mobile.fiori.object.ObjectCell;

public final class CartItemViewHolder extends s0_2 {
    public static final int VIEW_TYPE = 0;
    public final CartProductAdapter adapter;
    public final AttachmentsViewBinding binding;

    public CartItemViewHolder(CartProductAdapter cartProductAdapter, View view) {
        super(view);
        this.adapter = cartProductAdapter;
        // i holds the id currently being looked up, so the exception below names the first child
        // that is absent.
        int i = 2131362565;
        // The row's root must be a LinearLayout, or this cast throws ClassCastException; it is
        // passed to the binding twice, as root and as container.
        LinearLayout linearLayout = (LinearLayout) view;
        // This child is only checked for presence; its reference is not kept.
        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362565)) != null) {
            i = 2131362568;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362568);
            if (materialButton != null) {
                i = 2131362569;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, 2131362569);
                if (composeView != null) {
                    i = 2131362570;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362570);
                    if (materialButton2 != null) {
                        i = 2131362572;
                        ObjectCell objectCell = (ObjectCell) ViewBindings.findChildViewById(view, 2131362572);
                        if (objectCell != null) {
                            i = 2131362574;
                            MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362574);
                            if (materialButton4 != null) {
                                // Reached only when all six lookups succeed; any null leaves the
                                // nest and ends in the throw below.
                                this.binding = new AttachmentsViewBinding(linearLayout, linearLayout, materialButton, composeView, materialButton2, objectCell, materialButton4);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException carrying the resource name of the missing id, so a layout
        // lacking a child fails when the holder is created rather than on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    // Applies the state's alpha and enabled flags to both buttons; all buttons are disabled while `disabled` is set.
    public final void updateButtons(ButtonPairState state, boolean disabled) {
        // Example: firstEnabled true with disabled true gives a disabled first button that still
        // shows firstAlpha, since disabled never touches alpha.
        AttachmentsViewBinding attachmentsViewBinding = this.binding;
        ((MaterialButton) attachmentsViewBinding.button).setAlpha(state.firstAlpha);
        ((MaterialButton) attachmentsViewBinding.button).setEnabled(state.firstEnabled && !disabled);
        MaterialButton materialButton = (MaterialButton) attachmentsViewBinding.button1;
        materialButton.setAlpha(state.secondAlpha);
        materialButton.setEnabled(state.secondEnabled && !disabled);
    }
}
