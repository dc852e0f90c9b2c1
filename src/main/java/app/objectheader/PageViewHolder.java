/*
 * Wraps an existing header page view, unchanged, as a RecyclerView view holder for the header
 * pager.
 */
package app.objectheader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(View headerView) {
        super(headerView);
    }
}
