package com.google.android.gms.internal.mlkit_vision_document_scanner

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Drawable loading under the short name the screens call it by. */
object p4_2 {
    /** The drawable [resId] (vector drawables included), or null when it cannot be loaded. */
    @JvmStatic
    fun a(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
