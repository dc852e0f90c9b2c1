package app.objectheader;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;

/**
 * The pages are the header's own headerPage1, headerPage2 and headerPage3 views, one per position.
 */
public final class HeaderPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ObjectHeader header;

    public HeaderPagerAdapter(ObjectHeader header) {
        this.header = header;
    }

    /**
     * Keeps the current page within the page count, updates the tab dots
     * and refreshes the pages.
     */
    public void refreshPageIndicators() {

        int currentPageCount = header.viewPager.getCurrentItem();
        int noOfPages = getItemCount();

        // After pages shrink, an index equal to the count moves back to the last page, and any
        // larger index resets to the first. Example: item 2 with two pages becomes 1.
        if (currentPageCount == noOfPages) {
            header.viewPager.setCurrentItem(currentPageCount - 1, true);
        } else if (currentPageCount > noOfPages) {
            header.viewPager.setCurrentItem(0, true);
        }

        if (noOfPages > 1) {
            // We have multiple pages so we show the tab dots
            header.tabLayout.setVisibility(View.VISIBLE);
            // Each dot is labelled only when its tab exists.
            if (header.tabLayout.getTabAt(0) != null) {
                header.tabLayout.getTabAt(0).setContentDescription(R.string.tab_dot_desc);
            }
            if (header.tabLayout.getTabAt(1) != null) {
                header.tabLayout.getTabAt(1).setContentDescription(R.string.tab_dot_desc_1);
            }
            if (header.tabLayout.getTabAt(2) != null) {
                header.tabLayout.getTabAt(2).setContentDescription(R.string.tab_dot_desc_2);
            }

        } else {
            // We only have one page so we hide the tab dots
            header.tabLayout.setVisibility(View.GONE);
        }

        notifyDataSetChanged();
    }

    // start of recycler view methods
    @Override
    public int getItemCount() {

        // A non-empty headerPage3 gives three pages even when headerPage2 is empty.
        if (header.headerPage3.getChildCount() > 0) {
            return 3;
        } else if (header.headerPage2.getChildCount() > 0) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View pageView;

        switch (viewType) {
            case 0:
                pageView = header.headerPage1;
                break;

            case 1:
                pageView = header.headerPage2;
                break;

            case 2:
                pageView = header.headerPage3;
                break;

            // An unknown type falls back to the first page.
            default:
                pageView = header.headerPage1;
                break;
        }

        return new PageViewHolder(pageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        // nothing to bind, the pages are the header's own views
    }

    @Override
    public int getItemViewType(int position) {
        // The position is the view type, so a holder is never reused for another position. Each
        // page exists as a single view instance.
        return position;
    }
}
