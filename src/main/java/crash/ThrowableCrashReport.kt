package crash

/**
 * Holds the validator of the checkout form's requisition name field under `value`.
 */
class ThrowableCrashReport(val value: Any)
