package com.sap.cloud.mobile.fiori.compose.vision

import A.G_2
import A.J_2
import A.N_2
import A.V_2
import A.X_2
import android.content.Context
import android.util.Log
import androidx.camera.core.B_2
import androidx.camera.core.E_2
import androidx.camera.core.Y_2
import androidx.camera.core.f0_2
import androidx.camera.core.j0_2
import androidx.camera.core.k0_2
import androidx.camera.core.o_2
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.mlkit_vision_barcode.O7_2

/**
 * Binds the preview and image analysis use cases to the camera.
 */
class CameraBindTask(
    val lifecycleOwner: LifecycleOwner,
    val manager: CameraManager2,
    val cameraProviderFuture: B.b_2<*>,
    val cameraConfig: H.a_2,
    val previewView: PreviewView,
    val onBound: (CameraState) -> Unit,
    val significantDecorHeight: Float,
    val context: Context,
) : Runnable {

    /**
     * Every failure below is logged and caught, and onBound is then not called.
     */
    override fun run() {
        try {
            // It is only necessary to check for destroyed state here, since the
            // created, started, or resumed states cannot occur without the create
            // having previously been called.
            if (lifecycleOwner.lifecycle.b() == Lifecycle.State.DESTROYED) {
                // A destroyed owner gets no binding and no onBound call.
                return
            }

            // Blocks this thread until the provider future completes.
            manager.cameraProvider = cameraProviderFuture.get() as K.e_2

            // Add a lifecycle observer so the camera can be started and stopped with the activity
            // lifecycle.
            val lifecycleObserver = CameraLifecycleObserver(manager)
            lifecycleOwner.lifecycle.a(lifecycleObserver)

            // Create a preview use case to show the camera preview on the screen.
            val previewBuilder = B_2(2)
            val previewConfig = X_2(V_2.d(previewBuilder.b))
            J_2.q(previewConfig)
            val preview = Y_2(previewConfig)
            preview.n = Y_2.t

            // Create an image analysis use case to see all the bitmaps with the
            // ML model analysis applied.
            val analyzerConfig = B_2(0).b
            val resolutionOption = J_2.h0
            analyzerConfig.m(
                resolutionOption,
                H.c_2(cameraConfig, null, AnalysisSizeSelector(significantDecorHeight, manager))
            )
            analyzerConfig.m(G_2.e, 2)
            analyzerConfig.m(G_2.b, 0)
            val analysisConfig = G_2(V_2.d(analyzerConfig))
            J_2.q(analysisConfig)
            val imageAnalysis = E_2(analysisConfig)
            imageAnalysis.E(
                manager.executor,
                ImageAnalyzer(
                    manager,
                    context,
                    previewView,
                )
            )

            // Specify the camera that will be used.
            val lensFacing = manager.lensFacing
            // A lens facing of -1 fails here and ends binding through the catch.
            O7_2.f("The specified lens facing is invalid.", lensFacing != -1)
            val cameraSelector = o_2()
            cameraSelector.a = linkedSetOf(N_2(lensFacing))

            // Ensure that no use cases are in use by removing them all.
            manager.cameraProvider!!.e()

            val cameraConfigBuilder =
                H.c_2(cameraConfig, null, CaptureSizeSelector(significantDecorHeight))

            // Binding a single camera is not possible in concurrent camera mode.
            val cameraProvider = manager.cameraProvider!!
            // Stays 0 when no CameraX instance exists, so the concurrent-mode check passes.
            var operatingMode = 0
            val cameraX = cameraProvider.d
            if (cameraX != null) {
                val initializer = cameraX.f
                    ?: throw IllegalStateException("CameraX not initialized yet.")
                operatingMode = (initializer.a as androidx.recyclerview.widget.i).b
            }
            if (operatingMode == 2) {
                throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
            }
            // This bind has no use cases; it only supplies camera info for CameraState.ready
            // before the real bind.
            cameraProvider.d(1)
            val cameraInfo = cameraProvider.b(
                lifecycleOwner,
                cameraSelector,
                null,
                emptyList(),
                *emptyArray<j0_2>()
            ).c.q
            val ready = cameraInfo.b.j()
            cameraInfo.i()
            val cameraState = CameraState()
            cameraState.ready = ready

            val captureBuilder = B_2(1)
            captureBuilder.b.m(resolutionOption, cameraConfigBuilder)
            captureBuilder.a()

            // Group the preview and image analysis use cases with the view port of the preview.
            val viewPort = previewView.viewPort!!
            val useCaseGroupBuilder = k0_2()
            useCaseGroupBuilder.a = viewPort
            useCaseGroupBuilder.b.add(preview)
            useCaseGroupBuilder.b.add(imageAnalysis)
            // Always passes, since preview and analysis were both added.
            O7_2.a("UseCase must not be empty.", !useCaseGroupBuilder.b.isEmpty())
            // Any effect in the group throws, so only effect-free groups are bound.
            val effectIterator = useCaseGroupBuilder.c.iterator()
            if (effectIterator.hasNext()) {
                throw androidx.camera.camera2.internal.V_2.j(effectIterator)
            }
            val useCaseGroup = f0_2(useCaseGroupBuilder.a, useCaseGroupBuilder.b, useCaseGroupBuilder.c)

            // Binding must finish first, because focusAt does nothing while manager.camera is
            // null.
            manager.camera = manager.cameraProvider!!.a(lifecycleOwner, cameraSelector, useCaseGroup)

            // Sizes are passed through, but focusAt always meters the centre point.
            manager.focusAt(previewView.width, previewView.height)

            // Connect the preview use case to the previewView so the preview appears
            // on the screen.
            preview.F(
                previewView.surfaceProvider
            )

            // Reached only when every step above succeeded.
            onBound.invoke(cameraState)
        } catch (ex: Exception) {
            Log.e("CameraMngr", ex.message.toString())
        }
    }

}
