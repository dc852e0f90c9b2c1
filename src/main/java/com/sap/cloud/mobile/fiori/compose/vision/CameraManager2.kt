/*
 * Holds the state that the bind task, the frame analyzer and the dispatch task share. Binding
 * fills in cameraProvider and camera, the analyzer reads the rest on the single executor, and
 * ResultDispatchTask replaces the config, region and listener.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.graphics.PointF
import android.util.Size
import androidx.camera.core.U
import androidx.camera.core.w_2
import com.google.android.gms.internal.mlkit_vision_common.g4
import com.google.android.gms.internal.mlkit_vision_common.h4
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Holds the camera, detector and listener state shared by the camera tasks.
 */
class CameraManager2(var detector: g4?, var detectorConfig: h4) {

    var cameraProvider: K.e_2? = null
    var camera: K.b_2? = null
    var analysisSize: Size? = null
    var regionOfInterest: FloatRect? = null
    /**
     * Read once from the first config, so a later swap of detectorConfig does not change it.
     */
    val lensFacing: Int = detectorConfig.a()
    @Volatile
    var paused: Boolean = false

    /**
     * One thread runs every frame analysis in turn, since each analysis waits for its detection.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    // 预览大小监听器
    @Volatile
    var previewSizeCallback: (Size) -> Unit =
        CameraManagerPreviewSizeAvailibility1
    @Volatile
    var listener: DetectionListener? = null

    fun focusAt(width: Int, height: Int) {
        // Always (0.5, 0.5) for any nonzero width and height, because each half-size is divided by
        // its full size.
        val meteringPoint = PointF(
            (width / 2f) / width,
            (height / 2f) / height
        )
        val autoFocusPoint = U()
        autoFocusPoint.a = meteringPoint.x
        autoFocusPoint.b = meteringPoint.y
        val f: Int = if (detectorConfig.d()) {
            7
        } else {
            6
        }
        // Nothing is sent until binding has set camera.
        camera?.let { camera ->
            camera.c.p?.let { cameraControl ->
                val action = w_2(autoFocusPoint, f)
                action.a = TimeUnit.SECONDS.toMillis(1L)
                cameraControl.u0(w_2(action))
            }
        }
    }
}
