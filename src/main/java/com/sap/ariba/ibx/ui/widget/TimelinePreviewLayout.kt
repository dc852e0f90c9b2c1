/*
 * Wraps a TimelinePreviewView, inflated from timeline_preview_layout, inside this LinearLayout and
 * builds timeline entries for it. The layout is inflated unattached and then added. If its
 * required preview child is missing, construction throws with that child's resource name.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.timeline.TimelinePreviewView
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView.TimelineCellState
import databinding.DividerBinding
import timeline.TimelineEntry

class TimelinePreviewLayout(context: Context) : LinearLayout(context) {
    val binding: DividerBinding

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.timeline_preview_layout, this, false)
        addView(view)
        val previewView = ViewBindings.findChildViewById(view, R.id.timeline_preview) as TimelinePreviewView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.timeline_preview)
            )
        binding = DividerBinding(view as FrameLayout, previewView, 6)
    }

    /**
     * Each call builds a new, separate entry with only its cell state and title set. The entry is
     * not added to the preview view here.
     */
    fun createCell(cellState: TimelineCellState, title: String): TimelineEntry {
        val timeline = TimelineEntry()
        timeline.cellState = cellState
        timeline.title = title
        return timeline
    }
}
