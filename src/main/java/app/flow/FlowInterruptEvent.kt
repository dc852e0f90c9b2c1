package app.flow

/** Ends the flow; with a [message], only after the user has read it. */
class FlowInterruptEvent(val message: String?) : FlowMessage()
