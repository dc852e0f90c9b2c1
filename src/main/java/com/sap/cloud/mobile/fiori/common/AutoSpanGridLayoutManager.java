package com.sap.cloud.mobile.fiori.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import avatar.SpanSizeConfig;
import ui.decoration.ItemSpacingDecoration;

/**
 * GridLayoutManager that fills the RecyclerView with items of equal width and derives the span count from the
 * available width.
 */
public class AutoSpanGridLayoutManager extends GridLayoutManager {

    /**
     * Held weakly so this manager does not keep a detached RecyclerView alive.
     */
    public WeakReference recyclerViewRef;
    public ItemSpacingDecoration scrollListener;

    /**
     * Must be set before onLayoutChildren, onMeasure and getSpanCount run; each dereferences it without a check.
     */
    public SpanSizeConfig spanSizeConfig;


    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference(recyclerView);
        recyclerView.addItemDecoration(scrollListener);
    }

    /**
     * Reverses onAttachedToWindow: removes the same decoration and drops the stored reference.
     */
    @Override
    public final void onDetachedFromWindow(
            RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        recyclerView.removeItemDecoration(scrollListener);
        if (recyclerViewRef != null) {
            recyclerViewRef.clear();
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Child widths are forced to itemWidth before super.onLayoutChildren so its pass sees equal widths; the
        // cast truncates, e.g. 120.9 becomes 120.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                view.getLayoutParams().width = (int)spanSizeConfig.itemWidth;
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        // prefer the measured width of the attached RecyclerView over the measure spec
        int outerMostWidth = 0;
        if(recyclerViewRef != null && recyclerViewRef.get() != null) {
            outerMostWidth = ((RecyclerView) recyclerViewRef.get()).getMeasuredWidth();
        }else {
            outerMostWidth = View.MeasureSpec.getSize(widthSpec);
        }

        setSpanCount(spanSizeConfig.computeSpanCount(outerMostWidth));
    }

    /**
     * Returns the number of spans.
     */
    @Override
    public final int getSpanCount() {
        // Uses measureState.width, not the width onMeasure last used, so the two results match only when
        // those widths agree.
        return spanSizeConfig.computeSpanCount(spanSizeConfig.measureState.width);
    }


    public AutoSpanGridLayoutManager(Context context, AttributeSet attrs, int defStyle,
                                     int defResStyle) {
        super(context, attrs, defStyle, defResStyle);
        scrollListener = new ItemSpacingDecoration(this);
    }
}
