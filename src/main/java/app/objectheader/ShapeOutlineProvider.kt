/*
 * Fills a view's outline according to an integer kind, using the view's current width and height
 * as the bounds. Kinds 0 and 9 give an oval. Kinds 1 and 8 give rounded rectangles whose corner
 * radius comes from a dimension resource. Kinds 2, 3, 6 and 7 give a plain rectangle with outline
 * alpha 0. In this code, kinds 4 and 5 also reach the else branch and get the small rounded
 * rectangle.
 */
package app.objectheader

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.sap.cloud.mobile.fiori.R

/**
 * Picks the outline shape from kind. Any kind outside 0 to 9 falls back to the small rounded
 * rectangle, the same as kind 1. Kinds 4 and 5 are Compose's own layer outlines, which the Compose
 * runtime provides itself.
 */
internal class ShapeOutlineProvider(val kind: Int) : ViewOutlineProvider() {

    /**
     * The view system calls this to fill the outline, and the shape depends only on kind. Because
     * the bounds are read on each call, a resized view gets an outline that matches its new size.
     */
    override fun getOutline(view: View, outline: Outline) {
        when (kind) {
            0 -> {
                outline.setOval(
                    0,
                    0,
                    view.width,
                    view.height
                )
            }

            1 -> {
                val f =
                    view.resources.getDimension(R.dimen.sap_object_header_small_rect_inner_corner_radius)
                // getDimension returns pixels as a float, and toInt().toFloat() cuts off the
                // fraction, so a radius of 6.75 becomes 6.0.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    f.toInt().toFloat()
                )
            }

            2 -> {
                // 0.0f.toInt() is 0, so this rectangle is the same as the one for kinds 3, 6 and
                // 7.
                outline.setRect(
                    0.0f.toInt(),
                    0.0f.toInt(),
                    view.width,
                    view.height
                )
                // An outline alpha of 0 makes the shadow cast from this outline fully transparent.
                // The rectangle still defines the shape.
                outline.alpha = 0.0f
            }

            3 -> {
                outline.setRect(
                    0,
                    0,
                    view.width,
                    view.height
                )
                outline.alpha = 0.0f
            }

            6 -> {
                outline.setRect(
                    0,
                    0,
                    view.width,
                    view.height
                )
                outline.alpha = 0.0f
            }

            7 -> {

                outline.setRect(
                    0,
                    0,
                    view.width,
                    view.height
                )
                outline.alpha = 0.0f
            }

            8 -> {
                val f =
                    view.resources.getDimension(R.dimen.sap_object_header_large_rect_inner_corner_radius)
                // This uses the large-radius dimension, so it is the only kind with that corner.
                // The radius is truncated the same way as for kind 1.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    f.toInt().toFloat()
                )
            }

            9 -> {
                outline.setOval(
                    0,
                    0,
                    view.width,
                    view.height
                )
            }

            else -> {
                val f =
                    view.resources.getDimension(R.dimen.sap_object_header_small_rect_inner_corner_radius)
                // This covers kinds 4 and 5 and any value outside 0 to 9, and matches kind 1
                // exactly.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    f.toInt().toFloat()
                )
            }
        }
    }
}
