/*
 * Tests the bare signature pad view inside a 200 by 100 parent. A three-point stroke makes the pad
 * non-empty, reports started and finished to its DrawingListener, and yields an SVG path and a
 * bitmap as wide as the pad; clear() empties the pad and reports cleared. The second test shows
 * that a bitmap set after a stroke drops the stroke's points and SVG path, while the bitmap that
 * getSignatureBitmap(true) returns is still as wide as the pad. Both tests lay out the parent
 * before sending touches.
 */
package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drawing.DrawingListener;
import signaturepad.SignaturePadBase;

@RunWith(RobolectricTestRunner.class)
public class SignaturePadTest {
    @Test
    public void aStrokeSignsThePadAndClearEmptiesIt() {
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        SignaturePadBase pad = new SignaturePadBase(parent.getContext(), null);
        parent.addView(pad);
        // addView gave the pad FrameLayout's default match-parent params, so the EXACTLY specs
        // make the pad 200 wide; the width asserts depend on this.
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 100);
        // Each listener callback appends its name here, so the final assert checks both which
        // callbacks ran and their order.
        List<String> events = new ArrayList<>();
        pad.setOnSignedListener(new DrawingListener() {
            @Override
            public void onDrawingStarted() {
                events.add("started");
            }

            @Override
            public void onDrawingFinished() {
                events.add("finished");
            }

            @Override
            public void onCleared() {
                events.add("cleared");
            }
        });

        // MotionEvent.obtain takes float coordinates; these int literals are widened to floats.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 120, 50, 0));

        assertFalse(pad.isEmpty());
        assertTrue(pad.isDrawn());
        // One point is stored per event, so down, move and up give 3.
        assertEquals(3, pad.getPoints().size());
        // The path starts with M at the down point and adds one L for each later point, with
        // coordinates printed as floats.
        assertTrue(pad.getSignatureSvg().contains("d=\"M10.0 10.0 L60.0 40.0 L120.0 50.0\""));
        // The bitmap takes the pad's 200 px width, not the width of the stroke's bounds.
        assertEquals(200, pad.getTransparentSignatureBitmap().getWidth());

        pad.clear();
        assertTrue(pad.isEmpty());
        assertEquals(0, pad.getPoints().size());
        // Each callback fired exactly once, in the order started, finished, cleared.
        assertEquals(List.of("started", "finished", "cleared"), events);
    }

    @Test
    public void aSignatureSetOverAStrokeReplacesItsPointsAndBounds() {
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        SignaturePadBase pad = new SignaturePadBase(parent.getContext(), null);
        parent.addView(pad);
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 100);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A two-point stroke from (10, 10) to (60, 40), which the set bitmap below replaces.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 60, 40, 0));

        // A 20 by 10 bitmap is set over the stroke.
        pad.setSignatureBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        assertEquals(0, pad.getPoints().size());
        assertFalse(pad.getSignatureSvg().contains("<path"));
        // Even from a 20 px wide source, the returned bitmap is 200 px wide, the pad's width.
        assertEquals(200, pad.getSignatureBitmap(true).getWidth());
    }
}
