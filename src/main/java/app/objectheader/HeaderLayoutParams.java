package app.objectheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The layout params of an ObjectHeader's children; their mode tells which page and slot a child
 * goes to. The copy from other CellLayoutParams keeps the source's mode.
 */
public class HeaderLayoutParams extends AttributedCellLayoutParams {

    public HeaderLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderLayoutParams(CellLayoutParams source) {
        super(source);
    }

    public HeaderLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public HeaderLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
