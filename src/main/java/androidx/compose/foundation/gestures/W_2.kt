package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The tap gesture detector under its obfuscated name, as the PDF viewer's hand-lowered page-selection handlers call it
 * (their source form, in `FioriPDFPageKt`, is `detectTapGestures(onLongPress = { selectPage(...) })`).
 */
object W_2 {
    /** Waits for taps in [scope] and runs [onLongPress] on each long press, with its position. */
    suspend fun f(scope: PointerInputScope, onLongPress: (Offset) -> Unit) = scope.detectTapGestures(onLongPress = onLongPress)
}
