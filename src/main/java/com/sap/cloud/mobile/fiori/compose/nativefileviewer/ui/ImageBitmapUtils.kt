/*
 * Loads image files as memory-bounded bitmaps and rotates them. decodeSampledBitmap reads only the
 * file header first, lets calculateInSampleSize pick a power-of-two reduction from the raw and
 * requested sizes, then decodes for real. The composable entry point only wraps the image content
 * in a Box sized by the caller's modifier.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import java.io.File

internal val MaxImageDimension = staticCompositionLocalOf { 5_000 }

/**
 * This is the main entrypoint for image rendering
 */
@Composable
fun FioriImageViewer(
    modifier: Modifier,
    file: File
) {
    Box(
        modifier = modifier
    ) {
        FioriImageContent(file)
    }
}

/**
 * A size of 0 keeps the whole bitmap; any other value takes a size-by-size square from the
 * top-left corner before rotating, with filtering on.
 */
internal fun rotateBitmap(bitmap: Bitmap, rotation: Int, size: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())
    return Bitmap.createBitmap(
        bitmap,
        0,
        0,
        if (size == 0) bitmap.width else size,
        if (size == 0) bitmap.height else size,
        matrix,
        true
    )
}

internal fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int,
    halve: Boolean
): Int {
    val rawHeight = options.outHeight
    val rawWidth = options.outWidth
    // With halve true the raw dimensions are used as they are; with false they are halved before
    // the loop.
    val divisor = if (halve) 1 else 2
    var inSampleSize = 1
    if (rawHeight > reqHeight || rawWidth > reqWidth) {
        // Double the sample size while the (optionally pre-divided) dimensions still cover the requested size
        val halfHeight: Int = rawHeight / divisor
        val halfWidth: Int = rawWidth / divisor
        // Example: raw 4000x3000, requested 1000x1000, halve true: the sample size goes 1, 2, 4,
        // then 750 < 1000 stops the loop, giving 4.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

internal fun decodeSampledBitmap(file: File, reqWidth: Int, reqHeight: Int, halve: Boolean): Bitmap? {
    return BitmapFactory.Options().run {
        // The bounds-only pass returns no bitmap but fills outWidth and outHeight, which the
        // sample-size calculation reads; the second pass returns null if the file can't be
        // decoded.
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, this)

        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight, halve)

        inJustDecodeBounds = false
        BitmapFactory.decodeFile(file.absolutePath, this)
    }
}
