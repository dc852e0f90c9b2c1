/*
 * Tests ItemListAdapter's path from item to screen. An item's view type picks the factory
 * registered under it, and that factory inflates the layout and makes the holder. Binding then
 * hands the holder the item and its position.
 */
package app.list

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemListAdapterTest {
    /**
     * Every Row has view type 7, the key its factory is stored under below.
     */
    class Row(id: String, val text: String) : ListItem(id, 7)

    class RowHolder(view: View) : ItemViewHolder(view) {
        override fun bindView(item: ListItem, position: Int) {
            (itemView as TextView).text = "$position: ${(item as Row).text}"
        }
    }

    @Test
    fun itemsAreShownThroughTheFactoryOfTheirType() {
        val adapter = ItemListAdapter()
        adapter.viewFactories.put(7, LayoutItemFactory(android.R.layout.simple_list_item_1) { RowHolder(it) })
        adapter.items += listOf(Row("a", "first"), Row("b", "second"))

        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        assertEquals(2, adapter.itemCount)
        // getItemViewType(1) gives the second row's type 7, which selects the LayoutItemFactory.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        // The holder writes position and text, so the second row shows as "1: second".
        assertEquals("1: second", (holder.itemView as TextView).text.toString())
    }
}
