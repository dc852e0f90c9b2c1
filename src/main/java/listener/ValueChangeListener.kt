package listener

/** Called with a slider filter's new value. */
typealias ValueChangeListener = (Float) -> Unit
