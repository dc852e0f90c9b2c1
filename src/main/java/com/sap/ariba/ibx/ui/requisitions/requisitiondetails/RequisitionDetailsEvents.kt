package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

/** The requisition was withdrawn: the screen scrolls back to its top. */
object RequisitionWithdrawnEvent : RequisitionDetailsEvent

/** The requisition was deleted: the screen tells the one before it and leaves. */
object RequisitionDeletedEvent : RequisitionDetailsEvent

/** The screen's collector of its view model's event queue. */
typealias RequisitionDetailsEventCollector = EventQueueCollector
