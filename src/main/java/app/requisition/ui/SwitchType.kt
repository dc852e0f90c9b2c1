package app.requisition.ui

import com.google.android.gms.internal.mlkit_vision_barcode.Q5_2

/** An on/off switch input. */
object SwitchType : Q5_2()
