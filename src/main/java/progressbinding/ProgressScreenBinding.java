package progressbinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the simple progress screen's layout (ofn_simple_progress_screen): its root, the
 * message and the progress bar.
 */
public final class ProgressScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView messageView;
    public final ProgressBar progressBar;

    public ProgressScreenBinding(ConstraintLayout rootView, TextView messageView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
