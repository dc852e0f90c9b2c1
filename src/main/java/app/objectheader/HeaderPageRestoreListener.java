/*
 * Global layout listener that, on the next layout pass of an ObjectHeader, moves its pager to page
 * 0 and then to a remembered page, then unregisters itself so it fires once. The requester's
 * target must be an ObjectHeader or the casts throw.
 */
package app.objectheader;

import android.view.ViewTreeObserver;

import com.sap.cloud.mobile.fiori.object.ObjectHeader;

public final class HeaderPageRestoreListener implements ViewTreeObserver
        .OnGlobalLayoutListener {
    public final int pageIndex;
    public final OrientationChangeListener header;

    public HeaderPageRestoreListener(OrientationChangeListener requester, int position) {
        header = requester;
        pageIndex = position;
    }

    @Override
    public final void onGlobalLayout() {
        // Go to the first page and back to the remembered one, then stop listening
        ((ObjectHeader) header.target).viewPager.setCurrentItem(0);
        ((ObjectHeader) header.target).viewPager.setCurrentItem(pageIndex);
        ((ObjectHeader) header.target).getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
    }
}
