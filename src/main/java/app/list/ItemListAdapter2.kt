/*
 * Shows ListItem rows in a RecyclerView, diffing submitted lists with DiffCallback.
 * getItemViewType returns each item's itemType. onCreateViewHolder uses that type to pick a
 * factory from holderFactories, which first builds the view and then the holder around it. So
 * every itemType that appears in a submitted list needs a factory registered beforehand.
 */
package app.list

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ItemListAdapter2 : ListAdapter<ListItem, ItemViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK= DiffCallback<ListItem>()
    }

    /**
     * Keyed by ListItem.itemType; callers fill it before submitting items.
     */
    val holderFactories = SparseArray<ItemViewFactory<*, *>>()

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        holder.bindView( getItem(position), position )
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is used, and only when it is an Int such as a change mask. An
        // empty list or a non-Int payload falls back to a full bindView.
        val payload = payloads.firstOrNull() as? Int
            ?: // Fallback to normal rebinding
            return holder.bindView( getItem(position), position )

        holder.updateView(getItem(position), position, payload)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // An unregistered viewType gives null here, and the cast then throws.
        val viewFactory = holderFactories[viewType] as ItemViewFactory<ItemViewHolder, View>

        return viewFactory.createItemView(parent).let {
            viewFactory.createViewHolder( it )
        }
    }
}
