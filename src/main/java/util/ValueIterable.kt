package util

/** The typed view of a value list (WrappedList). */
typealias ValueIterable<T> = odata.support.WrappedList<T>
