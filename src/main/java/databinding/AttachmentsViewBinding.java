/*
 * Holds typed references to the views of one cart row inflated from view_cart_item: the object
 * cell, the quantity editor, and the decrement, increment and remove buttons. inflate creates the
 * row and hands it to bind, which looks each child up by id and passes it to the private
 * constructor. A binding therefore always comes from one of these two methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.object.ObjectCell;

/** View binding of res/layout/view_cart_item.xml (a cart line), as the Android build would generate it. */
public final class AttachmentsViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout productContainer;
    public final ObjectCell objectCell;
    public final MaterialButton decrementButton;
    public final ComposeView quantityEditorView;
    public final MaterialButton incrementButton;
    public final MaterialButton removeButton;

    private AttachmentsViewBinding(LinearLayout rootView, ObjectCell objectCell, MaterialButton decrementButton,
            ComposeView quantityEditorView, MaterialButton incrementButton, MaterialButton removeButton) {
        this.rootView = rootView;
        // productContainer is the root itself, not a separate child, so both fields point at the
        // same LinearLayout.
        this.productContainer = rootView;
        this.objectCell = objectCell;
        this.decrementButton = decrementButton;
        this.quantityEditorView = quantityEditorView;
        this.incrementButton = incrementButton;
        this.removeButton = removeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AttachmentsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it; the optional addView below attaches it, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_cart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AttachmentsViewBinding bind(View root) {
        // The cast throws ClassCastException if the view handed in is not a LinearLayout, for
        // example a view inflated from another layout.
        return new AttachmentsViewBinding((LinearLayout) root,
                root.findViewById(R.id.objectCell),
                root.findViewById(R.id.decrementButton),
                root.findViewById(R.id.quantityEditorView),
                root.findViewById(R.id.incrementButton),
                root.findViewById(R.id.removeButton));
    }
}
