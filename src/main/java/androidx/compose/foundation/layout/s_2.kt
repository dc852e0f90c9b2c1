package androidx.compose.foundation.layout

/** [BoxScope] under its obfuscated name, as the slots laid out in a box (a scaffold's bottom bar, swipe and reorder item contents) take it. */
typealias s_2 = BoxScope
