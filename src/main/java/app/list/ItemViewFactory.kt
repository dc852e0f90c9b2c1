package app.list

import android.view.View
import android.view.ViewGroup

/**
 * Creates the item view and the view holder for one view type of an [ItemListAdapter].
 */
interface ItemViewFactory {
    fun createItemView(parent: ViewGroup): View

    fun createViewHolder(itemView: View): ItemViewHolder
}
