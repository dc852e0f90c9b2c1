package app.requisition.ui

import com.google.android.gms.internal.mlkit_vision_barcode.Q5_2

/** An empty spacer between inputs. */
object SpacerType : Q5_2()
