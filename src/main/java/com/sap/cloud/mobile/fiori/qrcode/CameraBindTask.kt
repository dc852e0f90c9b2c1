/*
 * Sets up camera scanning as a Runnable, with taskType choosing the branch. With 0, page is a
 * QRCodePreview and params is a future of the camera provider. That branch builds preview and RGBA
 * analysis use cases at one target size, sends frames to QRCodeFrameAnalyzer and binds both to the
 * preview's fragment. Any other value treats page as a QRCodeReaderScreen and params as a
 * Fragment, then posts a start task, sizes the centre frame and shows the torch button.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.FrameLayout

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.util.Preconditions
import androidx.fragment.app.Fragment

import com.google.common.util.concurrent.ListenableFuture
import com.sap.cloud.mobile.fiori.R

import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CameraBindTask(val page: FrameLayout, val params: Any, val taskType: Int) : Runnable {

    override fun run() {
        when(taskType) {
            0 -> {
                val preview = page as QRCodePreview
                // get() blocks until the provider future completes, and a failed future throws
                // here, outside the try below.
                preview.cameraProvider = (params as ListenableFuture<*>).get() as ProcessCameraProvider

                val builder = CameraSelector.Builder()
                val lensFacing = preview.scanMode
                // A scanMode of -1 makes checkArgument throw IllegalArgumentException before
                // anything is built.
                Preconditions.checkArgument(lensFacing != -1, "The specified lens facing is invalid.")
                builder.requireLensFacing(lensFacing)

                // Example: a 1080x1920 view has ratio 1.78, which is 0.44 from 4:3 and 0 from
                // 16:9, so res is 1, while 1080x1440 is exactly 4:3 and gives res 0. Ties pick
                // 4:3, and one side at 0 makes both distances infinite, which is a tie.
                val width = preview.previewView.width
                val height = preview.previewView.height
                // 0 selects the 4:3 preset size, 1 the 16:9 one
                val res = if (abs(max(width, height).toDouble() / min(width, height) - 4.0 / 3.0) <=
                    abs(max(width, height).toDouble() / min(width, height) - 16.0 / 9.0)
                ) 0 else 1
                // This is null when the view has no display, and then neither use case gets a
                // target rotation.
                val rotation = preview.previewView.display?.rotation
                // A size that is already set is kept, and the aspect-ratio choice only fills an
                // empty one, which the !! calls below rely on.
                if (preview.targetSize == null) preview.targetSize = QRCodePreview.presetSizes[res]

                val previewOptions = Preview.Builder()
                previewOptions.setTargetResolution(preview.targetSize!!)
                if (rotation != null) {
                    previewOptions.setTargetRotation(rotation)
                }
                val previewUseCase = previewOptions.build()
                preview.previewUseCase = previewUseCase
                previewUseCase.setSurfaceProvider(preview.previewView.surfaceProvider)

                // A new single-thread executor for each bind runs analysis off the main thread,
                // one frame at a time.
                preview.analysisExecutor = Executors.newSingleThreadExecutor()
                val analysisOptions = ImageAnalysis.Builder()
                analysisOptions.setTargetResolution(preview.targetSize!!)
                analysisOptions.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                if (rotation != null) analysisOptions.setTargetRotation(rotation)
                // Frames that arrive while one is still open are dropped, and the analyzer keeps
                // each frame open until onComplete closes it.
                analysisOptions.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

                val imageAnalysis = analysisOptions.build()
                preview.imageAnalysis = imageAnalysis
                imageAnalysis.setAnalyzer(preview.analysisExecutor!!, QRCodeFrameAnalyzer(preview))

                // Clears earlier bindings so these use cases replace those of a previous run
                // instead of joining them.
                preview.cameraProvider?.unbindAll()
                try {
                    val fragment = preview.fragment
                    // Without a fragment as lifecycle owner, nothing is bound and no focus is
                    // requested.
                    if (fragment != null) {
                        val provider = preview.cameraProvider
                        preview.camera = if (provider != null) {
                            val useCases = arrayOf<UseCase?>(preview.previewUseCase, preview.imageAnalysis)
                            provider.bindToLifecycle(
                                fragment, builder.build(),
                                *useCases
                            )
                        } else {
                            null
                        }

                        preview.focusOnPoint(preview.width.toFloat() / 2, preview.height.toFloat() / 2)
                    }
                } catch (e: Exception) {
                    // Failures are only logged, and a failed bind leaves camera with its previous
                    // value.
                    QRCodePreview.logger.debug("attach with camera failed: $e")
                }
            }

            else -> {
                val screen = page as QRCodeReaderScreen
                val fragment = params as Fragment
                // Runs the start task later on the preview view's thread, using the preview shared
                // through QRCodeReaderScreen's companion.
                QRCodeReaderScreen.preview.previewView.post(
                    A.PreviewStartTask(QRCodeReaderScreen.preview, fragment, screen.resultCallback, 11)
                )

                val useGallery = screen.photoLibraryEnabled

                screen.centerBarcodeFrame.apply {
                    // QRCodeFrameAnalyzer crops frames to the preview's centerBarcodeFrame when
                    // one is set, and this links it only when the photo library is enabled.
                    if (useGallery){
                        QRCodeReaderScreen.preview.centerBarcodeFrame = this
                    }

                    containerWidth = QRCodeReaderScreen.preview.width
                    containerHeight = QRCodeReaderScreen.preview.height
                    frameRect = calculateFrameRect()
                    invalidate()
                }

                val context: Context = screen.invisibleFragment.requireContext()
                // The torch button is made visible only when the device has a flash and the camera
                // is enabled.
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && screen.cameraEnabled) {
                    QRCodeReaderScreen.flashButton = screen.findViewById(R.id.fiori_torch_button)
                    QRCodeReaderScreen.flashButton.visibility = View.VISIBLE

                    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    // Light readings only set the button's selected state, while the torch itself
                    // changes only through flipTorch on click.
                    if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null){
                        val sensorListener = LightSensorListener(context) { torchEnabled ->
                            if (torchEnabled) {
                                QRCodeReaderScreen.flashButton.isSelected = true
                            } else if (QRCodeReaderScreen.flashButton.isSelected) {
                                QRCodeReaderScreen.flashButton.isSelected = false
                            }
                        }
                        screen.sensorListener = sensorListener
                        sensorListener.sensorManager.registerListener(sensorListener, sensorListener.lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
                    }

                    QRCodeReaderScreen.flashButton.setOnClickListener {
                        QRCodeReaderScreen.preview.flipTorch()
                    }
                }
            }
        }
    }
}
