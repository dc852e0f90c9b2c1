package app.list

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

/**
 * Changing items or viewFactories does not by itself notify the RecyclerView; the caller must do
 * that.
 */
class ItemListAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Collection of items in the list.
     */
    @JvmField
    val items: ArrayList<ListItem> = ArrayList()

    /**
     * Factories for item views and view holders, keyed by view type.
     */
    @JvmField
    val viewFactories = SparseArray<ItemViewFactory>()

    /**
     * Returns the number of items in the list.
     *
     * @return Return the number of items in the list.
     */
    override fun getItemCount() = items.size

    /**
     * Returns the view type for the given item.
     *
     * @param position The position of the item that needs a view type.
     * @return The view type. This value is implicitly associated with the view type stored in a [ListItem].
     */
    override fun getItemViewType(position: Int) = items[position].itemType

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder The ViewHolder which should be updated to show the item at the given position.
     * @param position The position of the item in the list.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position indexes items directly, so items must not shrink between the change and the
        // bind.
        holder.bindView(items[position], position)
    }

    /**
     * Creates a ViewHolder for a given [viewType]. The holder must match the one required by the object of
     * the item type in the [ListItem] at the provided position.
     *
     * @param parent The parent ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Every itemType in items needs a factory registered under the same key. SparseArray
        // returns null for a missing key, and the next call then throws.
        val factory = viewFactories[viewType]
        // The view is created first, and the holder wraps that same view.
        val view = factory.createItemView(parent)
        return factory.createViewHolder(view)
    }
}
