/*
 * A mutable pair of ints, left and top, used as a small result holder. measureContactActions
 * returns its width in left and its measured state in top, and captureFrom fills it from a view's
 * position.
 */
package app.contact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class Bounds {
    public Bounds(final int left, final int top) {
        this.left = left;
        this.top = top;
    }

    public int toFlags() {
        // Maps the value held in top to a fixed code; any top not listed yields 0.
        return switch (top) {
            case 2 -> 10;
            case 5 -> 11;
            case 29 -> 12;
            case 42 -> 16;
            case 22 -> 1073741824;
            case 23 -> 15;
            default -> 0;
        };
    }

    public void captureFrom(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        left = view.getLeft();
        top = view.getTop();
        view.getRight();
        view.getBottom();
    }

    public Bounds() {
    }

    public int left, top;
}
