package app.state

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

/**
 * The screen's content once the store has emitted; data is the screen's own content class.
 */
data class ContentState(val data: Any) : UiContent {
    /** The screens read the payload under this name too. */
    val content: Any get() = data
}
