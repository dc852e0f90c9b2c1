package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.saveable.Saver

// Nothing is saved, so no holder is restored
internal val SignatureCaptureSaver: Saver<SignaturePadHolder?, Any> = run {
    // Saving null stores nothing, so the holder is recreated rather than restored.
    Saver<SignaturePadHolder?, Any>(
        save = {
            null
        },
        restore = {
            null
        }
    )
}
