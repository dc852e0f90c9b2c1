package com.google.android.gms.internal.mlkit_vision_document_scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/** A dimension resource in dp ([a] is `dimensionResource`), under its obfuscated name. */
object S6_2 {
    @Composable
    @ReadOnlyComposable
    fun a(id: Int): Dp = dimensionResource(id)

    /** The same, read through a composer handed in by the caller, as the dp value. */
    @OptIn(InternalComposeApi::class)
    fun a(composer: Composer, id: Int): Float =
        composer.consume(LocalContext).resources.getDimension(id) / composer.consume(LocalDensity).density
}
