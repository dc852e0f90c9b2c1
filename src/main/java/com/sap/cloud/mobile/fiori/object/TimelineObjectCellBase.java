package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import avatar.TextLayoutView;

/**
 * {@link ObjectCell2} under the short member names that the timeline cells (app/timeline/cell) use. The
 * timeline cell keeps its own description (text {@link #p1}, view {@link #g}, paint {@link #s1}, layout
 * {@link #v1}, line spacing {@link #S}, lines {@link #v}, id {@link #z1}), which starts with the cell's
 * description style.
 */
public abstract class TimelineObjectCellBase extends ObjectCell2 {

    /** The description's maximum lines. */
    protected int v;
    /** The description text. */
    protected CharSequence p1;
    /** The description view. */
    protected TextLayoutView g;
    /** The description paint. */
    protected TextPaint s1;
    /** The description layout. */
    protected StaticLayout v1;
    /** The description line spacing. */
    protected float S;
    /** The description view's id, -1 for none. */
    protected int z1;
    /** The headline's line spacing. */
    protected float headlineSpacing;

    public TimelineObjectCellBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        s1 = getDescriptionPaint();
        S = descriptionSpacing;
        z1 = getDescriptionId();
        headlineSpacing = headlineLineSpacing;
    }

    /** Adds a child view with the cell's layout parameters. */
    public void a(View view) {
        addChildView(view);
    }

    /** Rebuilds the description view from the text. */
    public abstract void g();

    public final ViewGroup.LayoutParams n_4() {
        return createDefaultLayoutParams();
    }

    public final ViewGroup.LayoutParams p_3(ViewGroup.LayoutParams params) {
        return copyLayoutParams(params);
    }

    /** A text layout, or null for empty text or no width. */
    public final StaticLayout y(CharSequence text, TextPaint paint, int width, int maxLines, float spacing) {
        return createStaticLayout(text, paint, width, maxLines, spacing);
    }

    public final StaticLayout buildLayout(CharSequence text, TextPaint paint, int width, int maxLines, float spacing) {
        return createStaticLayout(text, paint, width, maxLines, spacing);
    }

    /** The view showing the layout, made or reused, attached while it has text. */
    public final TextLayoutView A(TextLayoutView view, StaticLayout layout) {
        return obtainTextView(view, layout);
    }

    public final TextLayoutView applyLayout(TextLayoutView view, StaticLayout layout) {
        return obtainTextView(view, layout);
    }

    /** The paint of a text appearance. */
    public final TextPaint j(int textAppearanceId) {
        return getTextPaint(textAppearanceId);
    }

    /** Aligns the cell's text to the direction of the text's first character. */
    public final void e(CharSequence text) {
        applyTextDirection(text);
    }

    public final void prepareHeadline(CharSequence text) {
        applyTextDirection(text);
    }

    public final boolean isChildVisible(View view) {
        return isViewShown(view);
    }
}
