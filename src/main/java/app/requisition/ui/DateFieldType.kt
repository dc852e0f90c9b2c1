package app.requisition.ui

import com.google.android.gms.internal.mlkit_vision_barcode.Q5_2

/** A date input, picked from a calendar. */
object DateFieldType : Q5_2()
