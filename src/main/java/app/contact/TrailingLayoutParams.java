package app.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.objectheader.CellLayoutParams;

/**
 * Built the same ways as ContactLayoutParams, but getMode always returns 2. The mode field is
 * still read from XML by the parent constructor.
 */
public final class TrailingLayoutParams extends ContactLayoutParams {
    /**
     * The child's role in a ProfileHeader, read from XML by ProfileHeader: 2 marks the profile
     * action view.
     */
    public int viewType;

    @Override
    public final int getMode() {
        return 2;
    }

    public TrailingLayoutParams(final CellLayoutParams source) {
        super(source);
    }

    public TrailingLayoutParams(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TrailingLayoutParams(final ViewGroup.LayoutParams source) {
        super(source);
    }

    public TrailingLayoutParams(final ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
