package app.requisition.state

/** The actions of the requisition list store. */
sealed class Action
