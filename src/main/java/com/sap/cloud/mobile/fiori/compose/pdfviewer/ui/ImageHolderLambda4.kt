/*
 * Touch handler for a page image that checks touches against the scroll state's links, whose
 * bounds are in 0..1 page coordinates, shows a highlight while a link is pressed and follows the
 * link on release.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.graphics.PointF
import android.util.Log
import android.view.MotionEvent

import androidx.compose.runtime.U
import androidx.compose.ui.platform.V0_2

internal class ImageHolderLambda4(
	private val width: Int,
	private val height: Int,
	private val scrollState: PdfScrollerState,
	private val touchPoint: U<PointF>,
	private val showHighlight: U<Boolean>,
	private val uriHandler: V0_2
) : (MotionEvent) -> Boolean {
	override fun invoke(event: MotionEvent): Boolean {
		Log.d("FioriPDFViewer", "action is ${event.action}")
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				// Divides by the view size, so a touch at x 250 in a 1000-pixel-wide view is
				// tested at 0.25.
				val point = PointF(event.x / width, event.y / height)
				for (link in scrollState.links) {
					val cPoint = PointF(point.x, point.y)
					if (link.bounds.contains(cPoint.x, cPoint.y)) {
						touchPoint.value = cPoint
						showHighlight.value = true
						// Returns true only when a press lands on a link; a miss falls through to
						// false.
						return true
					}
				}
			}
			MotionEvent.ACTION_MOVE -> {/*do nothing */
			}
			MotionEvent.ACTION_UP -> {
				val point = PointF(event.x / width, event.y / height)
				var mLink: LinkInfo? = null
				for (link in scrollState.links) {
					val cPoint = PointF(point.x, point.y)
					if (link.bounds.contains(cPoint.x, cPoint.y)) {
						touchPoint.value = cPoint
						showHighlight.value = true
						mLink = link
						break
					}
				}
				showHighlight.value = false
				mLink?.let {
					// Internal links jump to their page index, and any other link type goes to the
					// URI handler; a null index or content throws.
					if (it.type == Link.Type.INTERNAL_LINK) scrollState.jumpToPage(it.index!!) else uriHandler.a(it.content!!)
				}
				// Toggled on every release, whether or not a link was hit.
				scrollState.jumpTrigger.value = !scrollState.jumpTrigger.value
			}
			MotionEvent.ACTION_CANCEL -> {
				showHighlight.value = false
			}
		}
		return false
	}
}
