/*
 * Holds the grouping paths and a lazily created list of nested transformations. copy duplicates
 * both and keeps a null item list null.
 */
package odata.query

import odata.support.StringUtils

@Suppress("unused")
class GroupByTransform : Transformation() {
    override fun copy(): DataValue {
        val itemsLocal = items
        val c: TransformValueCollection?
        if (itemsLocal == null) {
            c = null
        } else {
            val copied = itemsLocal.copy()
            if (copied !is TransformValueCollection) {
                throw StringUtils.castError(copied, "com.sap.cloud.mobile.kotlin.odata.TransformValueList")
            }
            c = copied
        }
        // An unset groupingPaths_ throws here, because the field is lateinit.
        val hc = groupingPaths_.copy() as PropertyPathCollection
        val result = GroupByTransform()
        result.items = c
        result.groupingPaths_ = hc
        return result
    }

    fun addAll(vararg items: Transformation) {
        val ws = TransformValueCollection(items.size)
        for (item in items) {
            ws.add(item)
        }
        addItems(ws)
    }

    /**
     * The list is created with capacity 4 on the first item, so adding an empty collection leaves
     * items null. Example: addAll(a, b) on a new transform gives [a, b].
     */
    fun addItems(items: TransformValueCollection) {
        for (i in 0 until items.size()) {
            val item = items.get(i)
            val itemsLocal = this.items
            if (itemsLocal == null) {
                val newItems = TransformValueCollection(4)
                newItems.add(item)
                this.items = newItems
            } else {
                itemsLocal.add(item)
            }
        }
    }

    lateinit var groupingPaths_: PropertyPathCollection

    var items: TransformValueCollection? = null
}
