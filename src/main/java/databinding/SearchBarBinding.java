package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/item_search_result.xml, one row of the search screen's list (SearchResultViewHolder looks
 * its views up): the entry's container with its text and icon, and the header's container with its label.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout itemRoot;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final LinearLayout labelContainer;
    @NonNull
    public final ImageView removeIcon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView itemText;

    public SearchBarBinding(@NonNull FrameLayout itemRoot, @NonNull LinearLayout itemContainer, @NonNull LinearLayout labelContainer,
            @NonNull ImageView removeIcon, @NonNull TextView labelText, @NonNull TextView itemText) {
        this.itemRoot = itemRoot;
        this.itemContainer = itemContainer;
        this.labelContainer = labelContainer;
        this.removeIcon = removeIcon;
        this.labelText = labelText;
        this.itemText = itemText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return itemRoot;
    }
}
