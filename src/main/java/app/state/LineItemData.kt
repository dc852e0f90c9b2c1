package app.state

import com.google.android.gms.internal.mlkit_vision_barcode.Q4_2

/** A loaded value. */
data class LineItemData<out T>(val data: T) : Q4_2
