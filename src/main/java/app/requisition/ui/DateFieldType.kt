package app.requisition.ui

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType

/** A date input, picked from a calendar. */
object DateFieldType : FormInputType()
