package dragdrop;

import android.view.View;

/**
 * A long press on a row of a {@link DragLayout} starts dragging it by its handle.
 */
public final class HandleLongClickListener implements View.OnLongClickListener {
    public final DragLayout layout;
    public final View handle;

    public HandleLongClickListener(DragLayout layout, View handle) {
        this.layout = layout;
        this.handle = handle;
    }

    @Override
    public boolean onLongClick(View view) {
        layout.startDrag(handle);
        return true;
    }
}
