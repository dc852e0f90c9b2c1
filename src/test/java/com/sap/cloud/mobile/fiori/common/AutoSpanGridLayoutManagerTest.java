/*
 * Configures AutoSpanGridLayoutManager through a SpanSizeConfig with 20 px spacing and a 300 px
 * minimum span width. The first test measures a RecyclerView and checks the column count and item
 * width derived from its width. The second test lays out six items in three columns, calls the
 * manager's scrollListener getItemOffsets for items 0, 1 and 2, and then again for item 1. It
 * expects the repeated call for item 1 to give the same offsets as the first. The config and the
 * manager refer to each other, so both links are set before the manager is attached.
 */
package com.sap.cloud.mobile.fiori.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import avatar.SpanSizeConfig;

@RunWith(RobolectricTestRunner.class)
public class AutoSpanGridLayoutManagerTest {
    @Test
    public void fitsAsManyColumnsAsTheWidthHolds() {
        Context context = ApplicationProvider.getApplicationContext();
        AutoSpanGridLayoutManager manager = new AutoSpanGridLayoutManager(context, null, 0, 0);
        SpanSizeConfig config = new SpanSizeConfig();
        config.layoutManager = manager;
        // Spacing enters both the column count and the item width in the worked numbers below.
        config.spacing = 20;
        config.minSpanWidth = 300;
        manager.spanSizeConfig = config;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(manager);

        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // (1000 + 20) / (300 + 20) = 3 columns of (1000 - 2 * 20) / 3 = 320 px.
        assertEquals(3, manager.getSpanCount());
        // Compared with a tolerance of 0.01 because itemWidth is a float.
        assertEquals(320f, config.itemWidth, 0.01f);

        // At 500 px, (500 + 20) / (300 + 20) is 1.625, which truncates to a single column.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(1, manager.getSpanCount());
    }

    @Test
    public void aMiddleColumnItemKeepsItsOffsetsWhenLaidOutAgainAlone() {
        Context context = ApplicationProvider.getApplicationContext();
        AutoSpanGridLayoutManager manager = new AutoSpanGridLayoutManager(context, null, 0, 0);
        SpanSizeConfig config = new SpanSizeConfig();
        config.layoutManager = manager;
        config.spacing = 20;
        config.minSpanWidth = 300;
        manager.spanSizeConfig = config;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(manager);
        // Six plain views bound with no data, enough for two rows of three at 1000 px.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Six is two full rows of three columns, so item 1 is a middle column.
                return 6;
            }
        });
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Layout creates the child views that getChildAt reads below.
        recyclerView.layout(0, 0, 1000, 400);

        // Items 0, 1, 2 make the first row of three; item 1 is then offset again after item 2.
        RecyclerView.State state = new RecyclerView.State();
        Rect first = new Rect();
        Rect again = new Rect();
        // The Rects for items 0 and 2 are thrown away. Those calls are made only for their effect
        // on the later calls.
        manager.scrollListener.getItemOffsets(new Rect(), recyclerView.getChildAt(0), recyclerView, state);
        manager.scrollListener.getItemOffsets(first, recyclerView.getChildAt(1), recyclerView, state);
        manager.scrollListener.getItemOffsets(new Rect(), recyclerView.getChildAt(2), recyclerView, state);
        manager.scrollListener.getItemOffsets(again, recyclerView.getChildAt(1), recyclerView, state);
        // Rect equality compares all four edges, so any change to item 1's left, top, right or
        // bottom offset fails the test.
        assertEquals(first, again);
    }
}
