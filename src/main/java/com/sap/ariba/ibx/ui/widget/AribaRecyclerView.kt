/*
 * Configures a fading-edge recycler view from XML attributes. Overscroll is turned off, a layout
 * type picks the layout manager, and two flags decide whether item spacing is added and whether it
 * leaves out the last item.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.decoration.ItemSpacingDecoration
import com.sap.ariba.ibx.StyleableIds
import com.sap.cloud.mobile.fiori.common.CustomFadingEdgeRecyclerView

class AribaRecyclerView(
    context: Context,
    attrs: AttributeSet
) : CustomFadingEdgeRecyclerView(context, attrs, 0) {
    init {
        overScrollMode = OVER_SCROLL_NEVER
        val styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.styleableIdsFirst)
        val addSpacing = styledAttributes.getBoolean(0, false)
        val isLastItemExcluded = styledAttributes.getBoolean(1, false)

        // Attribute index 2 picks the manager: 1 gives a horizontal list, 2 gives a one-column
        // grid, and any other value, including an absent attribute, gives a vertical list.
        layoutManager = when (styledAttributes.getInteger(2, 0)) {
            1 -> LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            2 -> GridLayoutManager(context, 1)
            else -> LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        if (addSpacing) addItemDecoration(ItemSpacingDecoration(context, isLastItemExcluded))

        // Recycled only after all three attributes have been read.
        styledAttributes.recycle()
    }

}
