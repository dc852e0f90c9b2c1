package app.state

import com.google.android.gms.internal.mlkit_vision_barcode.LoadableData

/** A loaded value. */
data class LineItemData<out T>(val data: T) : LoadableData
