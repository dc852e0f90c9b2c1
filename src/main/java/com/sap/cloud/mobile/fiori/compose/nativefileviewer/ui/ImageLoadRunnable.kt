/*
 * Decodes an image file downsampled to size in both directions, rotates it by rotation degrees
 * when nonzero, then launches loadHighResBitmap in the given scope with the bitmap holder and the
 * result state.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class ImageLoadRunnable(
    private val file: File,
    private val size: Int,
    private val rotation: Int,
    private val scope: CoroutineScope,
    private val resultState: MutableState<Bitmap?>
) : Runnable {
    override fun run() {
        val workingBitmap: Ref.ObjectRef<Bitmap?> = Ref.ObjectRef()
        // The !! throws if the file can't be decoded, so nothing is launched.
        workingBitmap.element = decodeSampledBitmap(file, size, size, true)!!
        if (rotation != 0) {
            workingBitmap.element = rotateBitmap(workingBitmap.element!!, rotation, 0)
        }
        scope.launch {
            loadHighResBitmap(workingBitmap, resultState)
        }
    }
}
