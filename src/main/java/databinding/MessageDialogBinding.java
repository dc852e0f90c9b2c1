/*
 * Holds a message dialog's views: a title, a body text, and positive and negative buttons under a
 * LinearLayout root. The public constructor takes these views ready-made, so whoever inflates the
 * layout must also find each view.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding of res/layout/message_dialog.xml, as the Android build would generate it. */
public final class MessageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView body;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final TextView title;

    /**
     * The two buttons share a type, as do title and body, so order matters: swapped arguments
     * compile but wire the wrong view.
     */
    public MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
            @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
