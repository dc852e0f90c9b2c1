package dragdrop;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The drag handle of one child of a {@link DragLayout}; entry k belongs to child k.
 */
public final class DragHandleEntry {
    public WeakReference<View> handleRef;
    /** The view being dragged by this handle, while a drag runs. */
    public View target;
}
