package androidx.compose.ui

/** [Modifier] under its obfuscated name, as the pieces that keep a modifier name its type. */
typealias q_2 = Modifier
