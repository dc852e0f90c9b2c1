package androidx.compose.ui.semantics

/** [SemanticsPropertyReceiver] under its obfuscated name, as the compose library's semantics blocks take it. */
typealias l_2 = SemanticsPropertyReceiver
