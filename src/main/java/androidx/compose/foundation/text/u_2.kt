package androidx.compose.foundation.text

/** [KeyboardOptions] under the short name the text field pieces take it by (the field's `keyboardOptions`). */
typealias u_2 = KeyboardOptions
