package app.state

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2

/**
 * The screen's content before the store has emitted anything.
 */
object NoChangeState : R4_2 {
    override fun toString(): String = "NoChangeState"
}
