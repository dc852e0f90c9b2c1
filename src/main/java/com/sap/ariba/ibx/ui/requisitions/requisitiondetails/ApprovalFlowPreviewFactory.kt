/*
 * Builds the approval flow preview widget when called with a Context: it creates a
 * TimelinePreviewLayout, turns the preview's source and target nodes into timeline cells and
 * passes them to the layout's TimelinePreviewView. The source cell's state and label come from the
 * source node's id and status. The target cell's come from a denied source, the last-node flag and
 * the target node's id. When the preview does not contain the last node, a third dated entry
 * follows the two cells, and the view's button and title are turned off.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.content.Context
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlowPreview
import com.sap.ariba.ibx.ui.widget.TimelinePreviewLayout
import com.sap.cloud.mobile.fiori.timeline.TimelinePreviewView
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView
import timeline.TimelineEntry
import java.time.Instant
import java.util.Date

internal class ApprovalFlowPreviewFactory(private val preview: ApprovalFlowPreview) : (Context) -> TimelinePreviewLayout {
    override fun invoke(context: Context) : TimelinePreviewLayout {
        val ret = TimelinePreviewLayout(context)
        val sourceNode = preview.sourceNode
        val targetNode = preview.targetNode
        val lastNode = preview.containsLastNode
        // Branches are checked in order, so a source with id "Request" becomes the start cell with
        // the request label whatever its status. A status other than Complete, Denied, In Progress
        // or Pending falls through to the skipped-step cell, and every branch sets the DUPLICATE
        // timestamp type.
        val sourceCell = when {
            "Request" == sourceNode.id ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.START,
                    ret.context.getString(R.string.request)
                ).apply{
                    timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE
                }
            "Complete" == sourceNode.nodeStatus ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.PAST,
                    sourceNode.approvedBy
                ).apply{
                    timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE
                }
            "Denied" == sourceNode.nodeStatus ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.PAST,
                    ret.context.getString(R.string.request_denied)
                ).apply{
                    timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE
                }
            "In Progress" == sourceNode.nodeStatus || "Pending" == sourceNode.nodeStatus ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.PROGRESS,
                    sourceNode.approverName
                ).apply{
                    timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE
                }
            else ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.NOT_SPECIFIED,
                    ret.context.getString(R.string.step_is_skipped)
                ).apply{
                    timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE
                }
        }
        // A denied source wins over the target's id, so a denied source with target id "Ordering"
        // still shows the target approver. "Ordering" and "Approved" both show the order label,
        // but as START and TODAY, and any other target is UPCOMING under its approver name.
        val targetCell = when {
            // Only a denied source that is also the last node gets the fixed resource label
            // instead of an approver name.
            lastNode && "Denied" == sourceNode.nodeStatus ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.START,
                    ret.context.getString(2132017254)
                )
            "Denied" == sourceNode.nodeStatus ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.START,
                    targetNode.approverName
                )
            "Ordering" == targetNode.id  ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.START,
                    ret.context.getString(R.string.order)
                )
            "Approved" == targetNode.id ->
                ret.createCell(
                    TimelineCellView.TimelineCellState.TODAY,
                    ret.context.getString(R.string.order)
                )
            else -> ret.createCell(
                TimelineCellView.TimelineCellState.UPCOMING,
                targetNode.approverName
            )
        }
        // With the last node, the target cell gets the estimate dates and the DUPLICATE timestamp
        // type here only while the source step is in progress or pending. Otherwise it keeps what
        // createCell gave it.
        val cells : List<TimelineEntry> = if (lastNode) {
            if ("In Progress" == sourceNode.nodeStatus || "Pending" == sourceNode.nodeStatus) {
                targetCell.apply {
                    val estimateDate =
                        Date.from(Instant.now().plusSeconds(86400L)) //prefill as one day
                    setDates(estimateDate, estimateDate)
                }.apply{
                    timestampType = TimelineCellView.TimelineCellTimestampType.DUPLICATE
                }
            }
            listOf(sourceCell, targetCell)
        } else {
            ret.context
            // Without the last node, an entry with no label, carrying only the one-day estimate
            // dates, is appended after the target cell.
            val passOrderCell = TimelineEntry()
            val estimateDate =
                Date.from(Instant.now().plusSeconds(86400L)) //prefill as one day
            passOrderCell.setDates(
                estimateDate,
                estimateDate
            )
            listOf(sourceCell, targetCell, passOrderCell)
        }
        // The cast assumes the binding's timelinePreview is a TimelinePreviewView, and any other
        // view type throws ClassCastException here.
        with(ret.binding) {
            (timelinePreview as TimelinePreviewView).apply{
                setShowButton(false)
                setShowTitle(false)
                b(this.context, cells)
            }
        }
        return ret
    }
}
