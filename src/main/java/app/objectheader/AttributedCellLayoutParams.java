/*
 * Cell layout params whose mode defaults to 1 instead of 0 and, when inflated from XML, can be
 * read from a styled attribute.
 */
package app.objectheader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.styles.StyleableIds;

public class AttributedCellLayoutParams extends CellLayoutParams {
    @Override
    public int getMode() {
        // Called by the superclass field initializer, so the mode field already holds 1 before
        // this class's constructor bodies run.
        return 1;
    }


    public AttributedCellLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Parse layout parameters
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrSet21);
        // Attribute index 0 of the style set; if it is absent, mode keeps 1. recycle must follow
        // the last read.
        mode = a.getInt(0, 1);
        a.recycle();

    }

    public AttributedCellLayoutParams(CellLayoutParams source) {
        super(source);

    }

    public AttributedCellLayoutParams(ViewGroup.LayoutParams source) {
        super(source);

    }

    public AttributedCellLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
