package logging

import app.action.NamedAction

/** The requisition details screen's taps, logged through its own or its navigator's logger. */
object LogEvent {
    object TappedApproveButton : NamedAction("approveButtonTapped")
    object TappedRejectButton : NamedAction("rejectButtonTapped")
    object TappedRequisitionLineItem : NamedAction("requisitionLineItemTapped")
}
