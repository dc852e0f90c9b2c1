/*
 * Holds loadable line-item details plus flags for whether the details and costs sections are
 * closed.
 */
package app.state3

import com.google.android.gms.internal.mlkit_vision_barcode.LoadableData

data class LineItemScreenState(
    val lineItemDetails : LoadableData,
    val isItemDetailsClosed : Boolean,
    val isCostsClosed : Boolean,
)
