package app.requisition.ui

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType

/** A read-only key-value input; placeholderResId is the text shown while it has no value. */
class KeyValueType(val placeholderResId: Int?) : FormInputType()
