package app.requisition.ui

/** A read-only key-value input; placeholderResId is the text shown while it has no value. */
class KeyValueType(val placeholderResId: Int?) : ItemBase()
