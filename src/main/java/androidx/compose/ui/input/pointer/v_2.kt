package androidx.compose.ui.input.pointer

/** [PointerInputScope] under its obfuscated name, as the sort rows' long-press handlers take it. */
typealias v_2 = PointerInputScope
