package androidx.camera.camera2.internal

/**
 * Compose's [androidx.compose.ui.text.input.VisualTransformation] under the short name the text field pieces take it
 * by: the argument they hand `FioriSimpleTextField` in its `visualTransformation` place, after the keyboard actions.
 */
typealias Q_2 = androidx.compose.ui.text.input.VisualTransformation
