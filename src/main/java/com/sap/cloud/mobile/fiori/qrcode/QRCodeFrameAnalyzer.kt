package com.sap.cloud.mobile.fiori.qrcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size

import androidx.camera.core.a0_2

import m.B_2

class QRCodeFrameAnalyzer(val preview: QRCodePreview) : androidx.camera.core.z_2, Z5.c_2<Any?> {

    override fun b(imageProxy: a0_2) {
        val previewBox = preview.previewView
        // Frames that arrive while the torch is on are skipped entirely.
        if (!preview.torchEnabled) {
            preview.imageProxy = imageProxy
            val mediaImage = imageProxy.b.r0()
            if (mediaImage != null) {
                try {
                    val imageRotation: Int = imageProxy.e.a()

                    var imageWidth = mediaImage.width
                    var imageHeight = mediaImage.height
                    // For 0 or 180 the sides are swapped. A 640x480 image at 0 gives Size(640,
                    // 480) below; at 90 it gives Size(480, 640).
                    if (imageRotation == 0 || imageRotation == 180) {
                        imageWidth = mediaImage.height
                        imageHeight = mediaImage.width
                    }
                    val mainRect: RectF? = preview.centerBarcodeFrame?.let {
                        u7.d_2.k(it.getFrameRectF(), V2.c_2(21,
                            Size(imageHeight, imageWidth), Size(previewBox.width, previewBox.height)))
                    }
                    val bitmap = QRCodePreview.imageToBitmap(mediaImage)
                    var c = bitmap.width
                    var r = bitmap.height
                    var l = 0
                    var t = 0
                    val matrix = Matrix()
                    // With a centre frame, only the frame region is cropped. Without one, the
                    // whole bitmap is rotated.
                    if (mainRect != null) {
                        c = mainRect.width().toInt()
                        r = mainRect.height().toInt()
                        l = mainRect.left.toInt()
                        t = mainRect.top.toInt()
                        // Adding 360 maps negative angles, e.g. -90 to 270.
                        if ((imageRotation + 360) % 360 == 90 || (imageRotation + 360) % 360 == 270) {
                            // swap the crop dimensions and origin for portrait rotations
                            c = r.also { r = c }
                            l = t.also { t = l }
                            // Rotates about the crop's centre. At 0 or 180 the crop is taken
                            // unrotated.
                            matrix.setRotate(imageRotation.toFloat(), c * 0.5f, r * 0.5f)
                        }
                    } else {
                        matrix.postRotate(imageRotation.toFloat())
                    }

                    // A crop outside the bitmap bounds throws IllegalArgumentException, which is
                    // logged below.
                    val newBitmap = Bitmap.createBitmap(bitmap, l, t, c, r, matrix, true)

                    preview.processBitmap(newBitmap)

                } catch (e: Exception) {
                    QRCodePreview.logger.d(B_2.c(e, StringBuilder("QRCodePreview The qrcode detect failed:")))
                    // On failure the frame is closed here.
                    imageProxy.close()
                }
            }
        }
    }

    override fun f(task: Z5.l_2<Any?>) {
        // Waits codeConfig.threshold milliseconds before posting to the preview.
        preview.postDelayed(androidx.work.m_2(8, preview), preview.codeConfig.threshold)
    }
}
