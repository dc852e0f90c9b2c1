/*
 * Crops each camera frame to the on-screen barcode frame and hands the upright bitmap to the
 * preview. analyze stores the current ImageProxy on the preview and leaves it open. onComplete
 * closes it after the scan interval, which lets the next frame in. Frames are closed at once when
 * the torch is on, when they carry no image or when cropping throws.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

class QRCodeFrameAnalyzer(val preview: QRCodePreview) : ImageAnalysis.Analyzer, OnCompleteListener<List<Barcode>> {

    override fun analyze(imageProxy: ImageProxy) {
        val previewBox = preview.previewView
        if (!preview.torchEnabled) {
            preview.imageProxy = imageProxy
            val mediaImage = imageProxy.image
            if (mediaImage != null) {
                try {
                    val imageRotation: Int = imageProxy.imageInfo.rotationDegrees

                    var imageWidth = mediaImage.width
                    var imageHeight = mediaImage.height
                    // Example: a 640x480 frame at rotation 0 yields the size 640x480 below, and at
                    // rotation 90 it yields 480x640, matching the upright image.
                    if (imageRotation == 0 || imageRotation == 180) {
                        imageWidth = mediaImage.height
                        imageHeight = mediaImage.width
                    }
                    val mainRect: RectF? = preview.centerBarcodeFrame?.let {
                        mapToImage(it.getFrameRectF(),
                            Size(imageHeight, imageWidth), Size(previewBox.width, previewBox.height))
                    }
                    val bitmap = QRCodePreview.imageToBitmap(mediaImage)
                    var c = bitmap.width
                    var r = bitmap.height
                    var l = 0
                    var t = 0
                    val matrix = Matrix()
                    if (mainRect != null) {
                        c = mainRect.width().toInt()
                        r = mainRect.height().toInt()
                        l = mainRect.left.toInt()
                        t = mainRect.top.toInt()
                        // For 90 and 270, the crop is computed in upright coordinates but cut from
                        // the unrotated bitmap, so size and origin swap and the matrix turns the
                        // crop about its centre.
                        if ((imageRotation + 360) % 360 == 90 || (imageRotation + 360) % 360 == 270) {
                            // swap the crop dimensions and origin for portrait rotations
                            c = r.also { r = c }
                            l = t.also { t = l }
                            matrix.setRotate(imageRotation.toFloat(), c * 0.5f, r * 0.5f)
                        }
                    } else {
                        matrix.postRotate(imageRotation.toFloat())
                    }

                    // createBitmap throws if the crop reaches past the bitmap, and the catch then
                    // closes the frame.
                    val newBitmap = Bitmap.createBitmap(bitmap, l, t, c, r, matrix, true)

                    preview.processBitmap(newBitmap)

                } catch (e: Exception) {
                    QRCodePreview.logger.debug("QRCodePreview The qrcode detect failed:$e")
                    imageProxy.close()
                }
            } else {
                imageProxy.close()
            }
        } else {
            imageProxy.close()
        }
    }

    /**
     * preview.imageProxy is read when the delay ends, so this closes whichever frame is stored at
     * that moment.
     */
    override fun onComplete(task: Task<List<Barcode>>) {
        // Waits codeConfig.scanIntervalMillis milliseconds, then closes the frame, so the next
        // one is analysed.
        preview.postDelayed({ preview.imageProxy?.close() }, preview.codeConfig.scanIntervalMillis)
    }

    /** Maps a rectangle of the preview view onto the camera image, scaling each side. */
    private fun mapToImage(rect: RectF, image: Size, view: Size): RectF {
        // Example: a 1080x1920 view and a 480x640 image scale by 0.444 and 0.333, so the view rect
        // 270,480,810,1440 maps to 120,160,360,480.
        val scaleX = image.width.toFloat() / view.width
        val scaleY = image.height.toFloat() / view.height
        return RectF(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY)
    }
}
