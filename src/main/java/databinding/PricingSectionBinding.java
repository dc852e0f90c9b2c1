/*
 * Stores the notice screen's four views beside its ConstraintLayout root. All of them are passed
 * in by whoever inflated the layout, and rootView here is a public field.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout flow_privacy_notice_screen, the flow's privacy notice: its icon, title,
 * description and the button that goes on.
 */
public final class PricingSectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView description;
    public final AppCompatImageView icon;
    public final Button actionButton;
    public final AppCompatTextView title;

    /**
     * description and title are both AppCompatTextView, so passing them in the wrong order
     * compiles and swaps the texts.
     */
    public PricingSectionBinding(ConstraintLayout rootView, AppCompatTextView description, AppCompatImageView icon,
            Button actionButton, AppCompatTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.actionButton = actionButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
