/*
 * Checks how a TextFormCell2 sizes itself from its caption. A caption gives a row with a minimum
 * height of 48 dp; an empty caption shrinks the minimum to a 16 dp divider and caps the caption
 * view at 1 dp.
 */
package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormCell2Test {
    @Test
    public void aCaptionShowsAsARowAndNoCaptionAsADivider() {
        TextFormCell2 cell = new TextFormCell2(ApplicationProvider.getApplicationContext());
        // Expected sizes are dp times density, rounded; at density 2.0, for example, 48 dp becomes
        // 96 px.
        float density = cell.getResources().getDisplayMetrics().density;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the cell choose its own height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // The cast makes the call bind to setValue(Object).
        cell.setValue((Object) "Shipping");
        cell.measure(widthSpec, heightSpec);
        assertEquals("Shipping", cell.getValue().toString());
        assertEquals(Math.round(48 * density), cell.getMinimumHeight());

        // An empty string counts as no caption.
        cell.setValue((Object) "");
        cell.measure(widthSpec, heightSpec);
        assertEquals(Math.round(16 * density), cell.getMinimumHeight());
        assertEquals(Math.round(1 * density), cell.captionView.getMaxHeight());
    }
}
