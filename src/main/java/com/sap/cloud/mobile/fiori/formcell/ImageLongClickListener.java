/*
 * On a long press, starts dragging the given image's row in the owning cell's drag layout.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.widget.ImageView;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final CheckableListCell owner;
    public final ImageView imageView;

    public ImageLongClickListener(CheckableListCell owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLongClick(View view) {
        owner.dragLayout.startDrag(imageView);
        // Returning false leaves the long click unconsumed, so other handling can still run.
        return false;
    }
}
