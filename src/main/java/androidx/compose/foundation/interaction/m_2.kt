package androidx.compose.foundation.interaction

/** Compose's [MutableInteractionSource] under the short name that the slider and text field pieces take it by. */
typealias m_2 = MutableInteractionSource
