/*
 * Forwards page events to a TabLayout held through a weak reference; each callback does nothing
 * once get() returns null. onPageScrollStateChanged records the latest and the previous scroll
 * state, and the other two callbacks read that pair to choose the flags they pass to the layout.
 */
package app.layout;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener extends K2.j {
    public int scrollState;

    public int previousScrollState;

    public final WeakReference tabLayoutRef;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    @Override // K2.j
    public final void onPageScrollStateChanged(int state) {
        // The old state must be saved before the new one overwrites it, because the other
        // callbacks read the pair.
        int previous = this.scrollState;
        this.previousScrollState = previous;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.R = this.scrollState;
        }
    }

    @Override // K2.j
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offset;
        boolean updateSelectedTab;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            boolean updateIndicator = false;
            // Traced flags (updateSelectedTab, updateIndicator): state 2 after 1 gives true, true;
            // state 2 after 0 gives false, false; state 2 after 2 gives false, true; any other
            // state gives true, true.
            if (state != 2 || this.previousScrollState == 1) {
                offset = positionOffset;
                updateSelectedTab = true;
            } else {
                offset = positionOffset;
                updateSelectedTab = false;
            }
            if (state != 2 || this.previousScrollState != 0) {
                updateIndicator = true;
            }
            tabLayout.i(position, offset, updateSelectedTab, updateIndicator, false);
        }
    }

    @Override // K2.j
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            // The boolean is true when the state is 0, or when it is 2 reached straight from 0.
            tabLayout.h(tabLayout.e(position), state == 0 || (state == 2 && this.previousScrollState == 0));
        }
    }
}
