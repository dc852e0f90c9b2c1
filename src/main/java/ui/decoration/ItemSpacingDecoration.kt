/*
 * Adds spacing to RecyclerView items in one of two modes chosen by the constructor. In mode 0, a
 * divider drawable gives each item after the first a bottom offset equal to the drawable's height,
 * and onDraw paints that drawable just below attached children across the padded width. In mode 1,
 * onDraw draws nothing, and getItemOffsets splits the grid manager's spacing between neighbouring
 * columns so that every cell gives up the same width and every gap adds up to the spacing.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.common.AutoSpanGridLayoutManager

/**
 * Mode 0 draws a divider drawable below the items of a list,
 * mode 1 spaces the items of an [AutoSpanGridLayoutManager] grid.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration {
    /**
     * Set to 0 by the divider constructor and 1 by the grid constructor; getItemOffsets and onDraw
     * branch on it.
     */
    private val mode : Int
    /**
     * Mode 0: if true, onDraw also draws under the last attached child. Mode 1 does not use it;
     * its offsets depend only on the item position.
     */
    private var toggle : Boolean
    /**
     * Holds the divider Drawable in mode 0 and the AutoSpanGridLayoutManager in mode 1; each
     * branch casts it to its own type, so it must match the mode.
     */
    private val source : Any?

    constructor(context: Context, toggle : Boolean) {
        mode = 0
        this.toggle = toggle
        source = context.getDrawable(R.drawable.divider)
    }
    constructor(layoutManager: AutoSpanGridLayoutManager) {
        mode = 1
        toggle = false
        source = layoutManager
    }

    override fun getItemOffsets(outRect: Rect, view : View,
                                parent: RecyclerView, state : RecyclerView.State) {
        when (mode) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // The item at adapter position 0 gets no bottom offset, and a missing drawable
                // gives zero offsets.
                if (parent.getChildAdapterPosition(view) != 0)
                    (source as Drawable?)?.let {
                        val margin = 0
                        outRect.set(margin, 0, margin, it.intrinsicHeight)
                    }?: run {
                        outRect.set(0, 0, 0, 0)
                    }
            }
            else -> {
                (source as AutoSpanGridLayoutManager).let {
                    val lp = Rect()
                    val columnCount = it.spanCount
                    val spacing = it.spanSizeConfig.spacing
                    val itemWidth = ((parent.width - ((columnCount - 1) * spacing)) / columnCount).toInt()
                    // The width each cell gives up so the gaps fit. For example, with width 1000,
                    // 4 columns and spacing 20, itemWidth is (1000-60)/4 = 235 and lastItemWidth
                    // is 250-235 = 15.
                    val lastItemWidth = (parent.width / columnCount) - itemWidth
                    val position = parent.getChildAdapterPosition(view)
                    val height = spacing.toInt()
                    lp.bottom = 0
                    // Only rows after the first get the spacing above them.
                    lp.top = if (position < columnCount) 0 else height
                    when {
                        // With the numbers above, columns 0 to 3 get left/right offsets of 0/15,
                        // 5/10, 10/5 and 15/0, so each cell gives up 15 and each gap between cells
                        // is 20.
                        position % columnCount == 0 -> {
                            lp.left = 0
                            lp.right = lastItemWidth
                        }
                        (position + 1) % columnCount == 0 -> {
                            lp.right = 0
                            lp.left = lastItemWidth
                        }
                        else -> if (position % columnCount == 1) {
                            lp.left = height - lastItemWidth
                            if ((position + 2) % columnCount == 0) {
                                lp.right = lp.left
                            } else {
                                lp.right = height/2
                            }
                        } else {
                            if ((position + 2) % columnCount == 0) {
                                lp.left = height/2
                                lp.right = height - lastItemWidth
                            } else {
                                lp.right = height/2
                                lp.left = lp.right
                            }
                        }
                    }
                    outRect.set(lp)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state : RecyclerView.State) {
        if (mode == 0) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            // When toggle is false, the last attached child gets no divider.
            val childCount = if (toggle) parent.childCount else parent.childCount - 1
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if(child != null){
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts below the child's bottom margin and is as tall as its
                    // intrinsic height, which is the same height used for the bottom offset.
                    val top: Int = child.bottom + params.bottomMargin
                    val bottom: Int = top + (source as Drawable).intrinsicHeight
                    source.setBounds(left, top, right, bottom)
                    source.draw(canvas)
                }
            }
        }
    }
}
