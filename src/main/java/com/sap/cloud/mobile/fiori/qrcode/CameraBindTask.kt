package com.sap.cloud.mobile.fiori.qrcode

import A.G_2
import A.J_2
import A.N_2
import A.S
import A.V_2
import A.X_2

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.FrameLayout

import androidx.camera.core.B_2
import androidx.camera.core.E_2
import androidx.camera.core.Y_2
import androidx.camera.core.j0_2
import androidx.fragment.app.Fragment

import com.google.android.gms.internal.mlkit_vision_barcode.O7_2
import com.sap.cloud.mobile.fiori.R

import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * taskType 0 binds the camera; any other value sets up the reader screen. page and params must
 * match each branch's casts, or a ClassCastException is thrown.
 */
class CameraBindTask(val page: FrameLayout, val params: Any, val taskType: Int) : Runnable {

    override fun run() {
        when(taskType) {
            0 -> {
                val preview = page as QRCodePreview
                preview.cameraProvider = (params as B.b_2<*>).get() as K.e_2

                val builder = androidx.camera.core.o_2()
                val sel = LinkedHashSet<N_2>()
                val lensFacing = preview.scanMode
                // scanMode is used as the lens facing and must not be -1.
                O7_2.f("The specified lens facing is invalid.", lensFacing != -1)
                sel.add(N_2(lensFacing))
                builder.a = sel

                // Example: 1080x1920 gives ratio 1.778, 0.444 from 4:3 and 0 from 16:9, so res is
                // 1. A zero side gives an infinite ratio and res 0; both zero gives NaN and res 1.
                val width = preview.previewView.width
                val height = preview.previewView.height
                // 0 selects the 4:3 preset size, 1 the 16:9 one
                val res = if (abs(max(width, height).toDouble() / min(width, height) - 4.0 / 3.0) <=
                    abs(max(width, height).toDouble() / min(width, height) - 16.0 / 9.0)
                ) 0 else 1
                val rotation = preview.previewView.display?.rotation
                // Only filled when unset, so a size chosen earlier survives rebinding.
                if (preview.targetSize == null) preview.targetSize = QRCodePreview.presetSizes[res]

                val previewOptions: S = B_2(2).b
                previewOptions.m(J_2.d0, preview.targetSize!!)
                if (rotation != null) {
                    previewOptions.m(J_2.a0, rotation)
                    previewOptions.m(J_2.b0, rotation)
                }
                val previewConfig = X_2(V_2.d(previewOptions))
                J_2.q(previewConfig)
                val previewUseCase = Y_2(previewConfig)
                previewUseCase.n = Y_2.t
                preview.previewUseCase = previewUseCase
                previewUseCase.F(preview.previewView.surfaceProvider)

                // A new single-thread executor on each run, so frames are analysed one at a time.
                preview.analysisExecutor = Executors.newSingleThreadExecutor()
                val analysisOptions: S = B_2(0).b
                // Analysis uses the same target size as the preview.
                analysisOptions.m(J_2.d0, preview.targetSize!!)
                analysisOptions.m(G_2.e, 2)
                if (rotation != null) analysisOptions.m(J_2.a0, rotation)
                analysisOptions.m(G_2.b, 0)
                val analysisConfig = G_2(V_2.d(analysisOptions))
                J_2.q(analysisConfig)

                val imageAnalysis = E_2(analysisConfig)
                preview.imageAnalysis = imageAnalysis
                imageAnalysis.E(preview.analysisExecutor!!, QRCodeFrameAnalyzer(preview))

                preview.cameraProvider?.e()
                try {
                    val fragment = preview.fragment
                    // Without a fragment nothing is bound and no focus is requested.
                    if (fragment != null) {
                        val provider = preview.cameraProvider
                        preview.camera = if (provider != null) {
                            val useCases = arrayOf<j0_2?>(preview.previewUseCase, preview.imageAnalysis)
                            var operatingMode = 0
                            val cameraX = provider.d
                            if (cameraX != null) {
                                // Any exception in binding is only logged below, and
                                // preview.camera keeps its previous value.
                                val config = cameraX.f ?: throw IllegalStateException("CameraX not initialized yet.")
                                operatingMode = (config.a as androidx.recyclerview.widget.i).b
                            }
                            if (operatingMode == 2) {
                                throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
                            }
                            provider.d(1)
                            provider.b(
                                fragment, builder, null,
                                Collections.EMPTY_LIST,
                                *useCases
                            )
                        } else {
                            // With no provider, the camera is cleared to null.
                            null
                        }

                        // Initial focus at the view centre, e.g. (540, 960) for a 1080x1920 view.
                        preview.focusOnPoint(preview.width.toFloat() / 2, preview.height.toFloat() / 2)
                    }
                } catch (e: Exception) {
                    QRCodePreview.logger.d(m.B_2.c(e, StringBuilder("attach with camera failed: ")))
                }
            }

            else -> {
                val screen = page as QRCodeReaderScreen
                val fragment = params as Fragment
                // Posted, so it runs later on the preview view's thread, not inline.
                QRCodeReaderScreen.preview.previewView.post(
                    A.E_2(QRCodeReaderScreen.preview, fragment, screen.resultCallback, 11)
                )

                val useGallery = screen.photoLibraryEnabled

                screen.centerBarcodeFrame.apply {
                    // Only registered with the preview when the gallery is enabled; the frame's
                    // size is refreshed either way.
                    if (useGallery){
                        QRCodeReaderScreen.preview.setCenterBarcodeFrame(this)
                    }

                    // The frame rect comes from the preview's current size, so the preview must
                    // already be measured.
                    containerWidth = QRCodeReaderScreen.preview.width
                    containerHeight = QRCodeReaderScreen.preview.height
                    frameRect = calculateFrameRect()
                    invalidate()
                }

                val context: Context = screen.invisibleFragment.requireContext()
                // Without flash hardware or with the camera disabled, the torch button's
                // visibility is left as is and no click handler is set.
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && screen.cameraEnabled) {
                    QRCodeReaderScreen.flashButton = screen.findViewById(R.id.fiori_torch_button)
                    QRCodeReaderScreen.flashButton.visibility = View.VISIBLE

                    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    // The listener is only created and registered when a light sensor exists.
                    if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null){
                        val sensorListener = LightSensorListener(context) { torchEnabled ->
                            if (torchEnabled) {
                                QRCodeReaderScreen.flashButton.isSelected = true
                            } else if (!QRCodeReaderScreen.flashButton.isSelected) {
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
