package com.sap.cloud.mobile.fiori.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j0_2;
import androidx.recyclerview.widget.o0_2;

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
     * Must be set before k0, m0 and s1 run; each dereferences it without a check.
     */
    public SpanSizeConfig spanSizeConfig;


    @Override
    public final void X(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference(recyclerView);
        recyclerView.i(scrollListener);
    }

    /**
     * Reverses X: passes the same scrollListener to f0 and drops the stored reference.
     */
    @Override
    public final void Y(
            RecyclerView recyclerView) {
        recyclerView.f0(scrollListener);
        if (recyclerViewRef != null) {
            recyclerViewRef.clear();
        }
    }

    @Override
    public final void k0(j0_2 recycler, o0_2 state) {
        // Child widths are forced to itemWidth before super.k0 so its pass sees equal widths; the
        // cast truncates, e.g. 120.9 becomes 120.
        for (int i = 0; i < x(); i++) {
            View view = w(i);
            if (view != null) {
                view.getLayoutParams().width = (int)spanSizeConfig.itemWidth;
            }
        }
        super.k0(recycler, state);
    }

    @Override
    public final void m0(j0_2 recycler, o0_2 state, int widthSpec,
                          int heightSpec) {
        super.m0(recycler, state, widthSpec, heightSpec);

        // prefer the measured width of the attached RecyclerView over the measure spec
        int outerMostWidth = 0;
        if(recyclerViewRef != null && recyclerViewRef.get() != null) {
            outerMostWidth = ((RecyclerView) recyclerViewRef.get()).getMeasuredWidth();
        }else {
            outerMostWidth = View.MeasureSpec.getSize(widthSpec);
        }

        x1(spanSizeConfig.computeSpanCount(outerMostWidth));
    }

    /**
     * Returns the number of spans.
     */
    @Override
    public final int s1() {
        // Uses measureState.width, not the width m0 last used, so the two results match only when
        // those widths agree.
        return spanSizeConfig.computeSpanCount(spanSizeConfig.measureState.width);
    }


    public AutoSpanGridLayoutManager(Context context, AttributeSet attrs, int defStyle,
                                     int defResStyle) {
        super(context, attrs, defStyle, defResStyle);
    }
}
