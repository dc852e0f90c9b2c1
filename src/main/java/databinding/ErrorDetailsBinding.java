/*
 * Binds a layout whose root is itself a ComposeView, so the binding exposes that one view as both
 * root and composeView. Both inflate overloads end in bind, which only casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

/** View binding of res/layout/error_details.xml, as the Android build would generate it. */
public final class ErrorDetailsBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;
    @NonNull
    public final ComposeView composeView;

    private ErrorDetailsBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
        this.composeView = rootView;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout_ attributes in the XML are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from parent; addView
        // then attaches the root on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.error_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorDetailsBinding bind(@NonNull View root) {
        return new ErrorDetailsBinding((ComposeView) root);
    }
}
