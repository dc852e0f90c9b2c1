package com.google.android.gms.internal.mlkit_vision_barcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The list adapters' row inflation. */
object e5_2 {
    /** Inflates [layoutId] for a row of [parent], not yet attached to it. */
    @JvmStatic
    fun a(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
