package com.google.android.gms.internal.mlkit_vision_document_scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** A drawable resource's painter ([a] is `painterResource`), under its obfuscated name. */
object R6_2 {
    @Composable
    fun a(id: Int): Painter = painterResource(id)

    /** The same painter, in the call form that passes the current composer and its flags along. */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun a(id: Int, composer: Composer, changed: Int): Painter = painterResource(id)
}
