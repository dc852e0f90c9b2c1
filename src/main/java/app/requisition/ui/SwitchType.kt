package app.requisition.ui

/** An on/off switch input. */
object SwitchType : ItemBase()
