package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for view holders created by [ListItem]s. See [ItemListAdapter] for more information.
 * @param view The view that will be updated when the view holder is created or rebound.
 */
abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Binds the item and the position to the view. This is executed for every bind/rebind and intended to populate
     * the view controls. Subclasses are required to provide an implementation.
     *
     * @param item The item that will be populated into the view.
     * @param position The position of the item associated with the view.
     */
    abstract fun bindView(item: ListItem, position: Int)

    /**
     * Updates part of the view control. Use [bindView] for creation/rebinding. The default implementation
     * simply calls [bindView] with the item and the position and ignores the payload.
     *
     * @param item The item that will be populated into the view.
     * @param position The position of the item associated with the view.
     * @param payload Flags that mean something specific to the subclass. These
     * flags are used to determine what control is changing.
     */
    open fun updateView(item: ListItem, position: Int, payload: Int) {
        // The payload is ignored here, so a partial update costs a full rebind. Override this to
        // refresh only the controls the payload flags mark.
        bindView(item, position)
    }
}
