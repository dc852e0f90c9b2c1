/*
 * Binds the requisition details screen, a FrameLayout root that hosts one ComposeView child.
 * inflate goes through bind, which finds the ComposeView by id; the public constructor also lets
 * callers wrap views they already hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

/** View binding of res/layout/fragment_requisition_details.xml (the requisition details screen), as the Android build would generate it. */
public final class FragmentRequisitionDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ComposeView composeView;

    public FragmentRequisitionDetailsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequisitionDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false builds layout params from parent without attaching;
        // attachToParent true adds the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_requisition_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequisitionDetailsBinding bind(@NonNull View root) {
        // The root must be a FrameLayout, and composeView is a child looked up by id rather than
        // the root itself.
        return new FragmentRequisitionDetailsBinding((FrameLayout) root, root.findViewById(R.id.composeView));
    }
}
