/*
 * Wraps a ViewPager2 so that it can be passed around as a ViewPagerHost.
 */
package app.layout;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2Holder implements ViewPagerHost {
    public final ViewPager2 viewPager;

    public ViewPager2Holder(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
