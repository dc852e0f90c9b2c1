/*
 * Binds the loading overlay, a ConstraintLayout root holding a progress bar and a message text. It
 * has bind but no inflate, so it wraps an overlay already in the view tree, as the new-address
 * screen's binding does for its include.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

/** View binding of res/layout/layout_loading_overlay.xml, as the Android build would generate it. */
public final class LayoutLoadingOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView message;

    private LayoutLoadingOverlayBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // container is the root itself, a second name for the same ConstraintLayout.
        this.container = rootView;
        // progress and message are searched for under this root only, so they must be children of
        // the overlay's own layout.
        this.progress = rootView.findViewById(R.id.progress);
        this.message = rootView.findViewById(R.id.message);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingOverlayBinding bind(@NonNull View root) {
        return new LayoutLoadingOverlayBinding((ConstraintLayout) root);
    }
}
