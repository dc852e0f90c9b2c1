package avatar;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Column sizing of an auto-span grid: as many columns of at least minSpanWidth as fit the width,
 * with spacing between them, and the width each item gets.
 */
public final class SpanSizeConfig {

    /**
     * The width of the last computation.
     */
    public static final class MeasureState {
        public int width;
    }

    public GridLayoutManager layoutManager;
    public float spacing;
    public int minSpanWidth;
    public float itemWidth;
    public final MeasureState measureState = new MeasureState();

    /**
     * Returns the number of columns for the given width (at least one) and keeps the item width.
     */
    public int computeSpanCount(int width) {
        measureState.width = width;
        int count = Math.max(1, (int) ((width + spacing) / (minSpanWidth + spacing)));
        itemWidth = (width - (count - 1) * spacing) / count;
        return count;
    }
}
