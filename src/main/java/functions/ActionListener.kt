package functions

/** A one-argument function object: the mappers' value conversions, the list picker's display text. */
typealias ActionListener<T, R> = (T) -> R
