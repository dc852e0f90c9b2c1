package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The transform gesture detector under its obfuscated name, as the PDF viewer's hand-lowered zoom handler calls it (its
 * source form, in `FioriPDFPageKt`, is `detectTransformGestures { centroid, pan, zoom, _ -> ... }`).
 */
object G_2 {
    /** Waits for pinch, pan and rotate gestures in [scope] and reports each change to [onGesture]. */
    suspend fun i(scope: PointerInputScope, onGesture: (Offset, Offset, Float, Float) -> Unit) =
        scope.detectTransformGestures(onGesture = onGesture)
}
