/*
 * Builds list rows from a layout resource: createItemView inflates layoutId without attaching it
 * to the parent, and createViewHolder wraps that view with the supplied creator function.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

private typealias ViewHolderCreator = (View) -> ItemViewHolder

/**
 * Creates item views by inflating [layoutId] and view holders with [viewHolderCreator].
 */
class LayoutItemFactory(@JvmField val layoutId: Int, @JvmField val viewHolderCreator: ViewHolderCreator) : ItemViewFactory {
    override fun createItemView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    override fun createViewHolder(itemView: View): ItemViewHolder = viewHolderCreator(itemView)
}
