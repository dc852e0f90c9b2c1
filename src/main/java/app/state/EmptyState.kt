/*
 * The LoadableData value for a slot that holds no loaded data.
 */
package app.state

import com.google.android.gms.internal.mlkit_vision_barcode.LoadableData

/** Nothing loaded yet. */
object EmptyState : LoadableData {
    override fun toString(): String = "EmptyState"
}
