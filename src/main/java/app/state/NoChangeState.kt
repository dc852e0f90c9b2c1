package app.state

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

/**
 * The screen's content before the store has emitted anything.
 */
object NoChangeState : UiContent {
    override fun toString(): String = "NoChangeState"
}
