/*
 * Builds an approval flow of three nodes (a completed request, a pending approver and one not
 * started), turns its preview into a layout through the factory, and lays it out 1080 pixels wide.
 * It then reads the preview's ordered cells to check each one's headline, cell state and time
 * state, and that the two cells sit side by side.
 */
package com.sap.cloud.mobile.fiori.timeline

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import com.sap.ariba.ibx.data.dto.requisition.ApprovalNodeDto
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.ApprovalFlowPreviewFactory
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView.TimelineCellState
import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView.TimelineTimeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelinePreviewViewTest {
    /**
     * A requisition's approval flow preview: the pending approver (today, in progress) and the next one
     * (tomorrow, upcoming) become the preview's two cells, in date order, and are laid out side by side.
     */
    @Test
    fun approvalFlowPreviewShowsThePendingAndTheNextApprover() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the views built in it use that
        // theme.
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val flow = ApprovalFlow(listOf(
            ApprovalNodeDto(id = "Request", nodeStatus = "Complete"),
            ApprovalNodeDto(id = "Manager", nodeStatus = "Pending", approverName = "Ann Manager"),
            ApprovalNodeDto(id = "Finance", nodeStatus = "Not Started", approverName = "Bob Finance")))

        val layout = ApprovalFlowPreviewFactory(flow.preview).invoke(host)
        val preview = layout.binding.timelinePreview as TimelinePreviewView
        host.setContentView(layout)
        // Measuring with an exact width and an unspecified height, then laying out at the measured
        // height, gives the cells real bounds; unmeasured views report zero for both, and the
        // side-by-side check would be meaningless.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, 1080, layout.measuredHeight)

        val cells = preview.orderedCellsList
        assertEquals(listOf("Ann Manager", "Bob Finance"), cells.map { it.getHeadline().toString() })
        assertEquals(listOf(TimelineCellState.PAST_PROGRESS, TimelineCellState.UPCOMING), cells.map { it.state })
        assertEquals(listOf(TimelineTimeState.TODAY_EVENT, TimelineTimeState.FUTURE), cells.map { it.timeState })
        // The first cell's right edge at or left of the second's left edge means they don't
        // overlap horizontally, and a positive measured height shows the second cell was really
        // laid out.
        assertTrue(cells[0].right <= cells[1].left && cells[1].measuredHeight > 0)
    }
}
