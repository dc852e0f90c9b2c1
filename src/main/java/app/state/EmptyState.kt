package app.state

import com.google.android.gms.internal.mlkit_vision_barcode.Q4_2

/** Nothing loaded yet. */
object EmptyState : Q4_2 {
    override fun toString(): String = "EmptyState"
}
