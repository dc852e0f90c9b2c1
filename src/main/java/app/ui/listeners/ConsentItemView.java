/*
 * Shows one consent detail as an image, a title and a description. Its three view fields start
 * null; ConsentCardView.bind assigns them after inflating layout_consent_item, so setters called
 * earlier throw NullPointerException.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ConsentItemView extends FrameLayout {
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;

    public ConsentItemView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    public TextView getDescriptionView() {
        return this.descriptionView;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public void setDescription(String str) {
        this.descriptionView.setText(str);
    }

    /**
     * Takes a drawable resource id; bind skips this call when the id is -1.
     */
    public void setImage(int i) {
        this.imageView.setImageResource(i);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }
}
