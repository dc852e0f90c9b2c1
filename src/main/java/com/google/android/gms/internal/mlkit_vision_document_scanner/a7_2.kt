package com.google.android.gms.internal.mlkit_vision_document_scanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A string resource read in composition ([c] is `stringResource`), under its obfuscated name. */
object a7_2 {
    @Composable
    fun c(id: Int): String = stringResource(id)
}
