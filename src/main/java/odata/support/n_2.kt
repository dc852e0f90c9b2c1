package odata.support

/** An untyped view of a value list (WrappedList), under the name the app's remote services use. */
typealias n_2 = WrappedList<Any?>
