/*
 * Each frame runs through one path on the manager's executor. The analyzer copies the first plane
 * into a bitmap, crops and rotates it, records the analysis size once and applies the region of
 * interest. It then hands the bitmap to the detector and waits on the latch before the frame is
 * closed. While manager.paused is set, frames are dropped without analysis.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.util.Log
import android.util.Size
import androidx.camera.core.a0_2
import androidx.camera.core.z_2
import androidx.camera.view.PreviewView
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch

/**
 * Converts camera frames to bitmaps and passes them to the detector.
 */
class ImageAnalyzer(
    val manager: CameraManager2,
    context: Context,
    val previewView: PreviewView,
) : z_2 {

    override fun b(imageProxy: a0_2) {

        // Paused frames sit outside the try, so they must close themselves.
        if (manager.paused) {
            imageProxy.close()
            return
        }
        val mediaImage: Image? = imageProxy.b.r0()
        var resultBitmap = if (mediaImage == null) {
            // Avoid dereferencing a null object below.
            imageProxy.close()
            return
        } else {
            val byteBuffer: ByteBuffer = mediaImage.getPlanes()[0].buffer
            val stride: Int = mediaImage.getPlanes()[0].pixelStride
            val rowStride: Int = mediaImage.getPlanes()[0].rowStride
            // The width folds row padding into pixels so each buffer row fills one bitmap row:
            // width 640, pixel stride 4 and row stride 2624 give 640 + (2624 - 2560) / 4 = 656.
            val bitmap = Bitmap.createBitmap(
                mediaImage.width + (rowStride - (mediaImage.width * stride)) / stride,
                mediaImage.height,
                Bitmap.Config.ARGB_8888
            )
            bitmap.copyPixelsFromBuffer(byteBuffer)
            bitmap
        }

        try {
        // The rect is copied under the lock so later changes cannot alter this crop; with no f,
        // the whole g by h area is used.
        val cropRect = synchronized(imageProxy.d) {
            imageProxy.f?.let { Rect(it) }
                ?: Rect(0, 0, imageProxy.g, imageProxy.h)
        }

        Log.d("CameraMngr", "image width is " + mediaImage.width + ", image height is " + mediaImage.height)
        Log.d("CameraMngr", "cropRect is " + cropRect)
        val rotation = imageProxy.e.a()

        // This bitmap is rotated to align with screen orientation
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())

        // Cropping comes before rotation, so at 90 degrees a 640x480 crop yields a 480x640 bitmap.
        resultBitmap = Bitmap.createBitmap(
            resultBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height(), matrix, false
        )

        // This runs only on the first analyzed frame, so later size changes are not reported.
        if (manager.analysisSize == null) {
            val largeSide = if (resultBitmap.width > resultBitmap.height) {
                resultBitmap.width
            } else {
                resultBitmap.height
            }
            val smallSide = resultBitmap.width + resultBitmap.height - largeSide
            // The sides follow the preview's shape: a 480x640 bitmap under a 1920x1080 preview
            // gives Size(640, 480).
            manager.analysisSize = if (previewView.width > previewView.height) {
                Size(largeSide, smallSide)
            } else {
                Size(smallSide, largeSide)
            }
            manager.previewSizeCallback.invoke(
                Size(
                    manager.analysisSize!!.width,
                    manager.analysisSize!!.height
                )
            )
        }

        // Crop the bitmap if ROI is defined. Its right and bottom hold the width and height
        // fractions, as the overlay (RenderOverlayLambda1) publishes them.
        manager.regionOfInterest?.let { roi ->
            resultBitmap = Bitmap.createBitmap(
                resultBitmap,
                (roi.left * resultBitmap.width).toInt(),
                (roi.top * resultBitmap.height).toInt(),
                (roi.right * resultBitmap.width).toInt(),
                (roi.bottom * resultBitmap.height).toInt()
            )
        }

        // Perform the analysis task on the bitmap.
        val inputImage = W7.a_2.a(resultBitmap)
        // Block (wait for) the detection task to complete before advancing to the
        // next image.
        val countDownLatch = CountDownLatch(1)
        // Either flag selects the list path and casts results to List; when b() is true, the
        // listener also gets the cropped bitmap.
        if (manager.detectorConfig.b() || manager.detectorConfig.c()) {
            manager.detector?.b(inputImage, countDownLatch) {
                it?.let {
                    if (manager.detectorConfig.b()) {
                        manager.listener?.onBitmapDetected(resultBitmap, it as List<*>)
                    } else {
                        manager.listener?.onListDetected(it as List<*>)
                    }
                }
            }
        } else {
            manager.detector?.c(inputImage, countDownLatch) {
                it?.let {
                    manager.listener?.onDetected(it)
                }
            }
        }
        try {
            countDownLatch.await();
        } catch (ex: InterruptedException) {
            // The frame is closed below either way.
        }
        } finally {
            // The frame is closed whether detection finished, was interrupted or threw, for
            // example when createBitmap rejects a region that runs past the bitmap edge.
            imageProxy.close()
        }
    }

}
