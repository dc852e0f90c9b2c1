/*
 * Immutable value for one picker row, holding its text, an optional bitmap, a path and a selection
 * flag. Its equality compares bitmap content rather than references.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.graphics.Bitmap;

import java.util.Objects;

public final class PickerItem {

    public final String title;

    public final String subtitle;

    public final Bitmap image;

    public final String path;

    public final boolean selected;

    public PickerItem(String title, String subtitle, Bitmap image, String path, boolean selected) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.path = path;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && PickerItem.class == obj.getClass()) {
            Bitmap image = this.image;
            Bitmap selectedImage;
            // Images match when both are null, or when both are non-null and Bitmap.sameAs finds
            // equal size, config and pixels. One null and one non-null image never match.
            if (image != null && (selectedImage = ((PickerItem) obj).image) != null && image.sameAs(selectedImage)  || image == null && ((PickerItem) obj).image == null) {
                // Title, subtitle and path of this item are dereferenced, so they must be non-null
                // when the images match.
                if (this.title.equals(((PickerItem) obj).title) && this.subtitle.equals(((PickerItem) obj).subtitle) && this.path.equals(((PickerItem) obj).path) && this.selected == ((PickerItem) obj).selected)
                    return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The image is left out of the hash, so equal items still hash alike, and items differing
        // only in bitmap share a hash without being equal.
        return Objects.hash(this.title, this.subtitle, this.path, this.selected);
    }
}
