package app.requisition.ui

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType

/** An empty spacer between inputs. */
object SpacerType : FormInputType()
