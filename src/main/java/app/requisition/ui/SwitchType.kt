package app.requisition.ui

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType

/** An on/off switch input. */
object SwitchType : FormInputType()
