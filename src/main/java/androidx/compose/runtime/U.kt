package androidx.compose.runtime

/** A state holder under its obfuscated name, as the files that take or keep one without its value's type name it. */
typealias U = MutableState<Any?>
