package com.sap.cloud.mobile.fiori.indicator;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;


/**
 * A progress bar indicates either a deterministic or indeterminate progress of an operation. When progress can be measured, ProgressBar displays how much is done and
 * how much remains. Indeterminate progress bars shows that some background work is ongoing, without indicating how long it continues.
 * <p>
 * There are 4 types of progress bar:
 * </p>
 * <ul>
 * <li>Query indeterminate & determinate: the bar is rotated while it is indeterminate.</li>
 * <li>Progress Indicator: the background is fitted inside the progress drawable.</li>
 * <li>Check Out: the background is hidden while the bar is indeterminate.</li>
 * <li>Framework provided: the plain {@link ProgressBar} behaviour.</li>
 * </ul>
 * <p>
 * <b>XML attributes:</b>
 * </p>
 * All the attributes from android.widget.ProgressBar
 * <p>
 * The type of the fiori progress bar. Default value is framework provided.
 * </p>
 */
public class FioriProgressBar extends ProgressBar {

    /**
     * The constructor replaces this from the styled attribute. For the value 3, or any value it
     * does not know, it stays framework provided.
     */
    public BarType barType = BarType.FRAMEWORK_PROVIDED;

    /**
     * Rotation in place before the indeterminate angle was applied. It is put back when a query
     * bar becomes determinate.
     */
    public float savedRotation;
    /**
     * Set when the progress indicator background must be fitted again on the next draw. It is
     * cleared only once onDraw has both drawables to fit.
     */
    public boolean needsScaleUpdate;
    /**
     * Background held back while a checkout bar is indeterminate. The switch to
     * determinate puts it back.
     */
    public Drawable savedBackground;

    /**
     * Create ProgressBar view for inflate in java code.
     *
     * @param context
     *            view context
     * @param attrs
     *            attribute set
     */
    public FioriProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.Widget_Fiori_ProgressBar, 0);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FioriProgressBar,
                R.style.Widget_Fiori_ProgressBar, 0);
        // index 4 holds the bar type, framework provided by default
        int progressBarBarType = a.getInteger(4, 3);

        // Values 0, 1 and 2 pick a type. Anything else keeps the plain framework behaviour.
        if (progressBarBarType == 0) {
            // Query indeterminate | determinate progress bar
            barType = BarType.QUERY_INDETERMINATE_DETERMINATE;
            // Field initialisers run after the super constructor, so barType is still null there.
            // Any setIndeterminate call made during super does none of the type work, which is why
            // the starting state is applied here.
            if (isIndeterminate()) {
                savedRotation = getRotation();
                setRotation(getResources().getInteger(R.integer.progress_bar_indeterminate_angle));
            }
        } else if (progressBarBarType == 1) {
            // Progress Indicator
            barType = BarType.PROGRESS_INDICATOR;
            // Forces a fit on the first draw.
            needsScaleUpdate = true;
        } else if (progressBarBarType == 2) {
            // Checkout
            barType = BarType.CHECKOUT;
            if (isIndeterminate()) {
                savedBackground = getBackground();
                // This goes through the overridden setBackground. With the checkout type that call
                // only clears the background.
                setBackground(null);
            }
        }
        // The typed array must be recycled once it has been read.
        a.recycle();
    }

    /**
     * Draw the progress bar.
     *
     * @param canvas
     *            canvas
     */
    @Override
    public final synchronized void onDraw(@NonNull Canvas canvas) {
        // Every other type draws unchanged, and so does the indicator once its fit is done.
        if (!needsScaleUpdate) {
            super.onDraw(canvas);
            return;
        }
        Drawable background = getBackground();
        Drawable drawable = isIndeterminate() ? getIndeterminateDrawable() : getProgressDrawable();

        // Without both drawables the flag stays set, and the fit is tried again on the next draw.
        if (background != null && drawable != null) {
            Rect bounds = background.getBounds();
            Rect pb = drawable.getBounds();

            // Fit the background inside the progress drawable, inset by a quarter of the view size
            float scaleX = (float) (bounds.right - bounds.left) / 2 / getWidth();
            float scaleY = (float) (bounds.bottom - bounds.top) / 2 / getHeight();
            // getDrawable returns the wrapped background, so the bounds set below apply to the
            // background itself.
            Drawable scaleDrawable = new ScaleDrawable(background, Gravity.CENTER, scaleX, scaleY).getDrawable();

            // Example: in a 200 x 100 view the background is inset 50 px on the left and right and
            // 25 px at the top and bottom, measured from the progress drawable's bounds.
            bounds.right = pb.right - getWidth() / 4;
            bounds.left = pb.left + getWidth() / 4;
            bounds.top = pb.top + getHeight() / 4;
            bounds.bottom = pb.bottom - getHeight() / 4;

            if (scaleDrawable != null) {
                scaleDrawable.setBounds(bounds);
            }
            needsScaleUpdate = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size changes the quarter insets, so the fit is redone.
        if (barType == BarType.PROGRESS_INDICATOR) {
            needsScaleUpdate = true;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setBackground(Drawable background) {
        // A new background has not been fitted yet.
        if (barType == BarType.PROGRESS_INDICATOR) {
            needsScaleUpdate = true;
        }
        super.setBackground(background);
    }

    /*
     * Override the setIndeterminate method to update the rotation, scaling or background for the bar type.
     * @see android.widget.ProgressBar#setIndeterminate(boolean)
     */
    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        // Rotation is saved on each switch to indeterminate and restored on the switch back.
        if (barType == BarType.QUERY_INDETERMINATE_DETERMINATE) {
            if (indeterminate && !isIndeterminate()) {
                savedRotation = getRotation();
                setRotation(getResources().getInteger(R.integer.progress_bar_indeterminate_angle));
            } else if (!indeterminate && isIndeterminate()) {
                setRotation(savedRotation);
            }
        } else if (barType == BarType.PROGRESS_INDICATOR && !indeterminate == isIndeterminate()) {
            needsScaleUpdate = true;
        } else if (barType == BarType.CHECKOUT) {
            if (indeterminate) {
                if (!isIndeterminate()) {
                    savedBackground = getBackground();
                }
                setBackground(null);
            } else {
                // Restores the background saved when the bar became indeterminate.
                setBackground(savedBackground);
                Drawable progressDrawable = getProgressDrawable();
                // An animatable progress drawable is started again when the bar returns to
                // determinate.
                if (progressDrawable instanceof Animatable) {
                    ((Animatable) progressDrawable).start();
                }
            }
        }
        // The type work runs first, so isIndeterminate() above still reports the old mode.
        super.setIndeterminate(indeterminate);
    }

    /** Enumeration of fiori progress bar types. */
    public enum BarType {
        /**
         * Declaration order matches the attribute values 0 to 3 read in the constructor.
         */
        QUERY_INDETERMINATE_DETERMINATE,
        PROGRESS_INDICATOR,
        CHECKOUT,
        FRAMEWORK_PROVIDED
    }
}
