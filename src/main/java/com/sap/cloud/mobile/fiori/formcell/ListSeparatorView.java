package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

/**
 * The thin line between the picked entries and the rest of the list filter (MultiSelectAdapter): one device pixel
 * high plus its padding, drawn between the start and end padding.
 */
public final class ListSeparatorView extends FrameLayout {
    private final Paint paint = new Paint();

    public ListSeparatorView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(0xFFD9D9D9);
        paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + paint.getStrokeWidth() / 2;
        canvas.drawLine(getPaddingStart(), y, getWidth() - getPaddingEnd(), y, paint);
    }
}
