/*
 * Returns a dispose handler that closes the given parser when the enclosing DisposableEffect
 * leaves composition or its keys change.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser

internal fun DisposableEffectScope.disposeParser(parser: PBoxParser): DisposableEffectResult =
    onDispose {
        parser.close()
    }
