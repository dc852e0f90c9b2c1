package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

/**
 * The attachment cell's scroll listener: while its list is scrolled away from the top, the header
 * above it (label and add button) is lifted, so that the items pass under it.
 */
public final class HeaderLiftScrollListener extends RecyclerView.OnScrollListener {
    public final AttachmentFormCell cell;

    public HeaderLiftScrollListener(AttachmentFormCell cell) {
        this.cell = cell;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float lift = recyclerView.getResources().getDisplayMetrics().density * 2;
        cell.container.setElevation(recyclerView.canScrollVertically(-1) ? lift : 0f);
    }
}
