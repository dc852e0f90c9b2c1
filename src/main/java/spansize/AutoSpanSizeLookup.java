package spansize;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of an auto-span grid: each item takes one column of the layout manager's grid.
 */
public final class AutoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager layoutManager;

    public AutoSpanSizeLookup(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
