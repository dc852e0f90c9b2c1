package com.google.android.gms.internal.mlkit_vision_barcode

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding lookups of the app's hand-written bindings and view holders. */
object q0_2 {
    /** The child view of [root] with [id], or null (androidx ViewBindings.findChildViewById). */
    @JvmStatic
    fun <T : View> a(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
