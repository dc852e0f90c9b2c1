package expanded;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The default expanded view of a collapsing toolbar: an empty container that takes the space of
 * the expanded title area, inset by marginStart and marginEnd.
 */
public class ActionButton extends FrameLayout {
    public int marginStart;
    public int marginEnd;

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.setMarginStart(marginStart);
            params.setMarginEnd(marginEnd);
            setLayoutParams(params);
        }
    }
}
