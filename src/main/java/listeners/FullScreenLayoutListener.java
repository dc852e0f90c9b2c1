package listeners;

import android.graphics.Rect;
import android.view.View;

import com.sap.cloud.mobile.fiori.search.FioriSearchView;

/**
 * Full-screen suggestions: after each layout the suggestion list spans the window's width and
 * reaches from the search view down to the bottom of the visible window.
 */
public final class FullScreenLayoutListener implements View.OnLayoutChangeListener {
    private final FioriSearchView searchView;

    public FullScreenLayoutListener(FioriSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect visible = new Rect();
        v.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        searchView.mSearchSrcTextView.setDropDownWidth(visible.width());
        searchView.mSearchSrcTextView.setDropDownHeight(Math.max(0, visible.bottom - location[1] - v.getHeight()));
    }
}
