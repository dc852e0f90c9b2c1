/*
 * Binds one list row of a picker: a check box, a radio button and a label inside a LinearLayout
 * root. bind is the only entry point because the constructor is private, and it looks the three
 * children up by id on a view that is already inflated. Several public fields are aliases, so the
 * root is reachable under three names and the label under two.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

/** View binding of res/layout/empty_state.xml (one value of the picker's list), as the Android build would generate it. */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final RadioButton radioButton;
    /** The row and its text under the names the refinement list's adapter uses. */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView textView;

    private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull TextView label,
            @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        // container and layout both alias rootView, and textView aliases label; these are the same
        // objects, so a change made through one alias shows through all of them.
        this.container = rootView;
        this.label = label;
        this.radioButton = radioButton;
        this.layout = rootView;
        this.textView = label;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View root) {
        // Takes a view inflated elsewhere, such as by a list adapter; it must be a LinearLayout or
        // the cast throws.
        return new EmptyStateBinding((LinearLayout) root, root.findViewById(R.id.checkBox), root.findViewById(R.id.label),
                root.findViewById(R.id.radioButton));
    }
}
