/*
 * Margin layout params that add an integer mode, which subclasses choose through getMode and which
 * copies carry over.
 */
package app.objectheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CellLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Set by calling the overridable getMode during construction, so a subclass override decides
     * the starting value.
     */
    public int mode = getMode();

    public CellLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public int getMode()
    {
        return 0;
    }


    public CellLayoutParams(ViewGroup.LayoutParams source) {
        super(source);

    }

    public CellLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CellLayoutParams(CellLayoutParams source) {
        super(source);
        // Only this copy constructor keeps a source's mode; the other constructors leave the
        // getMode value.
        this.mode = source.mode;
    }



}
