/*
 * Layout params for contact header children, built from XML or copied from other params, with a
 * mode that marks contact action buttons.
 */
package app.contact;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.objectheader.CellLayoutParams;
import app.styles.StyleableIds;

public class ContactLayoutParams extends CellLayoutParams {
    public ContactLayoutParams(Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.contactLayoutParamsAttrs);
        // Without the attribute mode is 1, so addView treats such an XML child as an action button
        // and requires an ImageButton.
        mode = a.getInt(0, 1);
        a.recycle();
    }

    @Override
    public int getMode() {
        // Returns 1 whatever the mode field holds.
        return 1;
    }

    public ContactLayoutParams(final CellLayoutParams source) {
        super(source);
    }

    public ContactLayoutParams(final ViewGroup.LayoutParams source) {
        super(source);
    }

    public ContactLayoutParams(final ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
