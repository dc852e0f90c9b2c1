package app.screenshot

/** The passcode policy was resolved. */
data class PasscodePolicyAction(val data: Any) : Action()
