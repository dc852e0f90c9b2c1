/*
 * Draws a prebuilt StaticLayout directly instead of laying text out itself, and sizes itself from
 * that layout. Vertical gravity decides how far the text is shifted down when drawing and when
 * reporting a baseline; both use the same offset, so baseline alignment matches what is drawn.
 */
package avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;

public final class TextLayoutView extends View {
    public StaticLayout staticLayout;
    public int gravity;

    public StaticLayout getStaticLayout() {
        return this.staticLayout;
    }

    public int getGravity() {
        return this.gravity;
    }

    /**
     * With no layout, or with top gravity or text taller than the view, this is just the top
     * padding. Otherwise it is the free space below the text (bottom gravity) or half of it
     * (center). For example, a 100-pixel view with 40 pixels of text centred gives 30.
     */
    public int getExtendedPaddingTop() {
        Layout layout = this.staticLayout;
        if (layout == null) {
            return this.getPaddingTop();
        }

        int textHeight = layout.getHeight();
        int verticalGravity = this.gravity & 112;
        int paddingTop = this.getPaddingTop();
        int viewHeight = this.getHeight();
        // Before the first layout pass the height is 0, so the measured height is used instead.
        if (viewHeight == 0) {
            viewHeight = this.getMeasuredHeight();
        }

        if (textHeight <= viewHeight) {
            if (verticalGravity == 80) {
                return viewHeight - textHeight;
            }

            if (verticalGravity == 16) {
                return (viewHeight - textHeight) / 2;
            }
        }

        return paddingTop;
    }

    @Override
    public int getBaseline() {
        if (this.staticLayout == null) {
            return super.getBaseline();
        }

        int paddingTop = this.getExtendedPaddingTop();
        // The first line's baseline is shifted by the same gravity offset used in onDraw.
        return this.staticLayout.getLineBaseline(0) + paddingTop;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (this.staticLayout != null) {
            int paddingTop = this.getExtendedPaddingTop();
            // Only a vertical shift is applied; the layout is drawn from x 0.
            if (paddingTop > 0) {
                canvas.translate(0.0F, (float)paddingTop);
            }

            this.staticLayout.draw(canvas);
        }

        canvas.restore();
    }

    /**
     * Ignores the parent's constraints when a layout is set. The width is the layout's width plus
     * start and end padding, and the height is line height times line count plus vertical padding.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.staticLayout != null) {
            int horizontalPadding = this.getPaddingStart() + this.getPaddingEnd();
            int verticalPadding = this.getPaddingTop() + this.getPaddingBottom();
            int lineCount = this.staticLayout.getLineCount();
            int textHeight = this.getLineHeight() * lineCount;
            this.setMeasuredDimension(this.staticLayout.getWidth() + horizontalPadding, textHeight + verticalPadding);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setStaticLayout(StaticLayout layout) {
        this.staticLayout = layout;
        if (layout != null) {
            this.setContentDescription(layout.getText());
            return;
        }

        this.setContentDescription(null);
    }

    /**
     * A missing horizontal part defaults to START and a missing vertical part to TOP.
     */
    public void setGravity(int gravity) {
        if ((gravity & 8388615) == 0) {
            gravity |= 8388611;
        }

        if ((gravity & 112) == 0) {
            gravity |= 48;
        }

        // The gravity is stored in every case, but the view is redrawn only when it changes.
        if (gravity != this.gravity) {
            this.invalidate();
        }

        this.gravity = gravity;
    }

    /**
     * Derives line height from the font metrics and the layout's spacing. For example, a font
     * height of 20 with multiplier 1.2 and extra 2 rounds to 26.
     */
    public int getLineHeight() {
        Layout layout = this.staticLayout;
        if (layout == null) {
            return 0;
        }

        float fontHeight = layout.getPaint().getFontMetricsInt(null);
        float distance = this.staticLayout.getSpacingMultiplier() * fontHeight;
        return Math.round(this.staticLayout.getSpacingAdd() + distance);
    }

    public int getLineCount() {
        StaticLayout layout = this.staticLayout;
        if (layout == null) {
            return 0;
        }

        return layout.getLineCount();
    }

    public TextLayoutView(Context context) {
        super(context);
    }
}
