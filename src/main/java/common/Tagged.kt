package common

/** A holder whose value's type is told by its kind (TaggedHolder). */
interface Tagged
