package androidx.compose.foundation.text

/** [KeyboardActions] under the short name the text field pieces take it by (the field's `keyboardActions`). */
typealias t_2 = KeyboardActions
