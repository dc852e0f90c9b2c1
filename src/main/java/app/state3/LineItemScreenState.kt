package app.state3

import com.google.android.gms.internal.mlkit_vision_barcode.Q4_2

/**
 * Line item details plus whether the details and costs sections are closed.
 */
data class LineItemScreenState(
    val lineItemDetails : Q4_2,
    val isItemDetailsClosed : Boolean,
    val isCostsClosed : Boolean,
)
