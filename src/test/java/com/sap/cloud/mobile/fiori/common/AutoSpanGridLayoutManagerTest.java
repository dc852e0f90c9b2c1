package com.sap.cloud.mobile.fiori.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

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
        config.spacing = 20;
        config.minSpanWidth = 300;
        manager.spanSizeConfig = config;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(manager);

        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // (1000 + 20) / (300 + 20) = 3 columns of (1000 - 2 * 20) / 3 = 320 px.
        assertEquals(3, manager.getSpanCount());
        assertEquals(320f, config.itemWidth, 0.01f);

        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(1, manager.getSpanCount());
    }
}
