/*
 * Checks that FioriToolbar's pinned flag sets its AppBarLayout scroll flags and that it measures
 * 56 dp high. Unpinned, it scrolls away and comes back with enter-always and snap; pinned adds
 * exit-until-collapsed, so it scrolls up only as far as its minimum height.
 */
package com.sap.cloud.mobile.fiori.toolbar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FioriToolbarTest {
    @Test
    public void aPinnedToolbarStaysWhileAnUnpinnedOneScrollsAway() {
        // A Material Components theme is wrapped around the application context because
        // AppBarLayout requires such a theme and throws when created without one.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppBarLayout appBar = new AppBarLayout(context);
        FioriToolbar toolbar = new FioriToolbar(context, null);
        appBar.addView(toolbar, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        toolbar.setIsPinned(false);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP, params.getScrollFlags());

        toolbar.setIsPinned(true);
        params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP, params.getScrollFlags());

        appBar.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The expected height is 56 dp in pixels, rounded to the nearest: at density 2.0 that is
        // 112, at 2.625 it is 147.
        assertEquals(Math.round(56 * context.getResources().getDisplayMetrics().density), toolbar.getMeasuredHeight());
    }
}
