package app.flow

/**
 * A message that a flow step raises to its flow activity (under "key.flow.interrupt.event"): an
 * interruption that ends the flow, a warning to confirm, or information to show.
 */
abstract class FlowMessage
